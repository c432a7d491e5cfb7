/*
 * Holds an inform record's id, title, content and post date as a serializable bean whose equality
 * and hash depend only on the id. Setters just store values, except that setId also clears the
 * cached hash. Every constructor calls initialize last, an empty hook that subclasses may
 * override.
 */
package com.renrano.jpas.model.base;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseInform
  implements Serializable
{
  public static String PROP_POST_DATE = "postDate";
  public static String PROP_TITLE = "title";
  public static String PROP_CONTENT = "content";
  public static String PROP_ID = "id";
  /**
   * Integer.MIN_VALUE marks the hash as not yet computed, so hashCode knows it must derive it.
   */
  private int hashCode = -2147483648;

  private Long _id = null;
  private String _title;
  private String _content;
  private Date _postDate;

  public BaseInform()
  {
    initialize();
  }

  public BaseInform(Long id)
  {
    setId(id);
    initialize();
  }

  public BaseInform(Long id, String title, String content, Date postDate)
  {
    setId(id);

    setTitle(title);
    setContent(content);
    setPostDate(postDate);

    initialize();
  }

  protected void initialize()
  {
  }

  public Long getId()
  {
    return this._id;
  }

  public void setId(Long id)
  {
    this._id = id;
    // Resetting the cache makes the next hashCode call recompute the hash from the new id.
    this.hashCode = -2147483648;
  }

  public String getTitle()
  {
    return this._title;
  }

  public void setTitle(String title) {
    this._title = title;
  }

  public String getContent() {
    return this._content;
  }

  public void setContent(String content) {
    this._content = content;
  }

  public Date getPostDate() {
    return this._postDate;
  }

  public void setPostDate(Date postDate) {
    this._postDate = postDate;
  }

  public boolean equals(Object obj) {
    if (null == obj) return false;
    if (!(obj instanceof BaseInform)) return false;
    BaseInform mObj = (BaseInform)obj;
    // If either id is null the result is false, so objects without an id never match one another.
    if ((getId() == null) || (mObj.getId() == null)) return false;
    return getId().equals(mObj.getId());
  }

  public int hashCode()
  {
    if (-2147483648 == this.hashCode) {
      // With no id, hashCode falls back to the identity hash and caches nothing. Once an id is
      // set, the hash becomes the hash of the class name, a colon and the id's hash, and is then
      // cached.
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
