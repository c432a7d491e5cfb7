/*
 * Holds one JDBC connection with its in-use flag, last access time and use count; the fields are
 * protected and no method here changes them, so they are set elsewhere.
 */
package com.renrano.sql;

import java.sql.Connection;

public class ConnectionObject
{
  protected Connection con = null;
  protected boolean inUse = false;
  protected long lastAccess = 0L;
  protected int useCount = 0;

  public boolean isInUse()
  {
    return this.inUse;
  }

  public int getUseCount()
  {
    return this.useCount;
  }

  public long getLastAccess()
  {
    return this.lastAccess;
  }

  /**
   * True only for a non-null, unused, open connection; an exception from isClosed is printed and
   * yields false.
   */
  public boolean isAvailable()
  {
    boolean available = false;
    try
    {
      if ((this.con != null) && !this.inUse && !this.con.isClosed())
        available = true;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return available;
  }

  public String toString() {
    return new StringBuffer().append("Connection=").append(this.con).append(",").append("inUse=").append(this.inUse).append(",").append("lastAccess=").append(this.lastAccess).append(",").append("useCount=").append(this.useCount).toString();
  }
}
