/*
 * Holds one score entry: its id, checked and check strings, a Float score with a separate string
 * form, and assGrp and paCfg values. It is serializable, and its equality and hash depend only on
 * the id. The PROP constants give the bean property names as strings for code that refers to
 * properties by name. Every constructor sets fields through the setters and then calls the empty
 * initialize hook.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;

public abstract class BaseOrigScore
  implements Serializable
{
  public static String PROP_CHECK = "check";
  public static String PROP_ASS_GRP = "assGrp";
  public static String PROP_SCORE = "score";
  public static String PROP_CHECKED = "checked";
  public static String PROP_ID = "id";
  public static String PROP_SCORE_STRING = "scoreString";

  public static String PROP_PA_CFG = "paCfg";
  /**
   * Integer.MIN_VALUE means the hash has not been computed yet; setId puts this marker back.
   */
  private int hashCode = -2147483648;

  private Long _id = null;
  private String _checked;
  /**
   * The score and its string form are stored separately, and nothing here keeps them in step;
   * setting one leaves the other unchanged.
   */
  private Float _score;
  private String _scoreString;
  private String _check;
  private Long _assGrp;
  private Long _paCfg;

  public BaseOrigScore()
  {
    initialize();
  }

  public BaseOrigScore(Long id) {
    setId(id);
    initialize();
  }

  /**
   * Sets all seven fields in one call. Null arguments are stored as given, without any check.
   */
  public BaseOrigScore(Long id, String checked, Float score, String scoreString, String check, Long assGrp, Long paCfg) {
    setId(id);

    setChecked(checked);
    setScore(score);
    setScoreString(scoreString);
    setCheck(check);
    setAssGrp(assGrp);
    setPaCfg(paCfg);

    initialize();
  }

  protected void initialize() {
  }

  public Long getId() {
    return this._id;
  }

  public void setId(Long id) {
    this._id = id;
    this.hashCode = -2147483648;
  }

  public String getChecked()
  {
    return this._checked;
  }

  public void setChecked(String checked) {
    this._checked = checked;
  }

  public Float getScore() {
    return this._score;
  }

  public void setScore(Float score) {
    this._score = score;
  }

  public String getScoreString() {
    return this._scoreString;
  }

  public void setScoreString(String scoreString) {
    this._scoreString = scoreString;
  }

  public String getCheck() {
    return this._check;
  }

  public void setCheck(String check) {
    this._check = check;
  }

  public Long getAssGrp() {
    return this._assGrp;
  }

  public void setAssGrp(Long assGrp) {
    this._assGrp = assGrp;
  }

  public Long getPaCfg() {
    return this._paCfg;
  }

  public void setPaCfg(Long paCfg) {
    this._paCfg = paCfg;
  }

  public boolean equals(Object obj) {
    if (null == obj) return false;
    if (!(obj instanceof BaseOrigScore)) return false;
    BaseOrigScore mObj = (BaseOrigScore)obj;
    // If either id is null the result is false, so unsaved objects never compare equal.
    if ((getId() == null) || (mObj.getId() == null)) return false;
    return getId().equals(mObj.getId());
  }

  public int hashCode()
  {
    if (-2147483648 == this.hashCode) {
      // With no id, hashCode returns the identity hash and leaves the cache unset. For example,
      // with id 5 the hash becomes the hash of the class name, a colon and 5, and it stays cached
      // until setId is called again.
      if (getId() == null) return super.hashCode();
      String hashStr = getClass().getName() + ":" + getId().hashCode();
      this.hashCode = hashStr.hashCode();
    }
    return this.hashCode;
  }

  public String toString()
  {
    return super.toString();
  }
}
