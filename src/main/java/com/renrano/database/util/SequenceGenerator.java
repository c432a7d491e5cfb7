/*
 * Hands out identifier values for Hibernate from a counter row in a database table. configure
 * reads the table, column and row names from the mapping properties, and the get*SQL methods put
 * them into template SQL in place of the placeholder words. generate reads the counter, then moves
 * it on by one with an update that only matches while the counter still holds the value just read;
 * if another session got there first it rolls back and tries again. configure must run before
 * generate, or the placeholder words stay in the SQL that is run. The work uses its own connection
 * from the session's batcher, which generate commits and releases.
 */
package com.renrano.database.util;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.dialect.Dialect;
import net.sf.hibernate.engine.SessionImplementor;
import net.sf.hibernate.id.Configurable;
import net.sf.hibernate.id.IdentifierGenerationException;
import net.sf.hibernate.id.IdentifierGenerator;
import net.sf.hibernate.type.Type;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SequenceGenerator implements IdentifierGenerator, Configurable
{
    
    private static final Log log = LogFactory.getLog( SequenceGenerator.class );

    /**
     * The placeholder words here are the same strings as the property-key constants below, which
     * is how the get*SQL methods find them; the row key sits inside quotes, so it is compared as a
     * string literal.
     */
    private static final String query  =
        "select next_value_column from table_name where id_column = 'id_value'";
        
    /**
     * Compare-and-set: the second parameter must equal the value just read, so zero affected rows
     * means another session moved the counter first; the column name appears twice, which is why
     * getUpdateSQL uses replaceAll for it.
     */
    private static final String update =
        "update table_name set next_value_column = ? where id_column = 'id_value' and next_value_column = ?";
    
    /**
     * Both the row key and the starting value are bound as parameters; only getCreateSQL uses this
     * template.
     */
    private static final String addsequence = 
    	"insert into table_name( id_column, next_value_column ) values(?, ?)";

    /**
     * These serve as the property keys read in configure and also as the literal words searched
     * for in the templates.
     */
    public static final String TABLE_NAME  = "table_name";
    public static final String ID_COLUMN   = "id_column";
    public static final String NEXT_VALUE_COLUMN = "next_value_column";
    public static final String ID_VALUE = "id_value";

    /**
     * Stays null until configure sets it, and a null leaves the matching placeholder word
     * unchanged in the built SQL.
     */
    private String table_name        = null;
    private String id_column         = null;
    private String id_value          = null;
    private String next_value_column = null;
    
    /**
     * Returns the value that was read, not the incremented one; for example, if the row holds 41,
     * the update sets 42 where the value is 41 and 41 is returned, so the next call returns 42.
     */
    public Serializable generate(SessionImplementor sessionImplementor, Object object)
        throws HibernateException, IdentifierGenerationException, SQLException
    {
    	// Commit, rollback and every statement run on this connection, which the finally block
    	// hands back to the batcher.
    	Connection conn = sessionImplementor.getBatcher().openConnection();
        // Both statements are built once per call, outside the retry loop.
        String queryStr  = getQuerySQL();
        String updateStr = getUpdateSQL();
        try
        {
            long result;
            int rows;
            // Each pass reads the counter again, so a retry works from the value the other session
            // left.
            do
            {
                // 从sequence表中获得新的id值
                PreparedStatement qps = conn.prepareStatement ( queryStr );
                try
                {
                    ResultSet rs = qps.executeQuery();
                    // The counter row must already exist; generate never inserts it, so a missing
                    // row ends with IdentifierGenerationException.
                    if ( !rs.next() )
                    {
                        String err = new StringBuffer()
                        .append( "could not read a next value with " )
                        .append( queryStr )
                        .toString();
                        log.error( err );
                        throw new IdentifierGenerationException( err );
                    }

                    result = rs.getInt(1);
                    rs.close();
                }
                catch ( SQLException sqle )
                {
                    log.error( "could not read a next value", sqle );
                    // Logged and rethrown unchanged, so the caller still gets the SQLException;
                    // the finally block still closes the statement.
                    throw sqle;
                }
                finally
                {
                    qps.close();
                }

                // 将取得的值递增1，存入数据库中
                PreparedStatement ups = conn.prepareStatement ( updateStr );
                try
                {
                    // Parameter 1 is the new value and parameter 2 is the expected old value.
                    ups.setLong( 1, result + 1 );
                    ups.setLong( 2, result );
                    rows = ups.executeUpdate();
                }
                catch ( SQLException sqle )
                {
                    log.error(
                        new StringBuffer()
                        .append( "could not update next_value with: " )
                        .append( updateStr )
                        .toString(),
                        sqle
                    );
                    throw sqle;
                }
                finally
                {
                    ups.close();
                }
                // 别的会话已先更新，结束本事务的旧读快照后重新读取
                if ( rows == 0 ) conn.rollback();
            }
            while (rows==0);
            //判断sql语句更新过seq表
            conn.commit();
            // The new counter value was committed just before this, so other sessions can see it
            // before the value is returned.
            return new Long(result);
        }
        finally
        {
            sessionImplementor.getBatcher().closeConnection(conn);
        }
    }

    /**
     * Only the four name properties are read; type and dialect are ignored, and a property that is
     * absent leaves its field null.
     */
    public void configure(Type type, Properties properties, Dialect dialect)
    {
        table_name        = properties.getProperty( TABLE_NAME );
        id_column         = properties.getProperty( ID_COLUMN );
        next_value_column = properties.getProperty( NEXT_VALUE_COLUMN );
        id_value          = properties.getProperty ( ID_VALUE );        
    }

    /**
     * replaceFirst and replaceAll take regular expressions; the placeholder words are plain
     * letters and underscores, but a '$' or '\' in a configured name is read as replacement
     * syntax, and the order matters because a configured name that contains a later placeholder
     * word would be replaced too.
     */
    protected String getUpdateSQL()
    {
        String updateSQL = update;
        if ( table_name != null )        updateSQL = updateSQL.replaceFirst( TABLE_NAME, table_name );
        if ( id_column != null )         updateSQL = updateSQL.replaceFirst( ID_COLUMN, id_column );
        if ( next_value_column != null ) updateSQL = updateSQL.replaceAll( NEXT_VALUE_COLUMN, next_value_column );
        if ( id_value != null )          updateSQL = updateSQL.replaceFirst( ID_VALUE, id_value );
        return updateSQL;
    }
    
    /**
     * Each placeholder word appears once here, so replaceFirst is enough for every one.
     */
    protected String getQuerySQL()
    {
        String queryStr = query;
        if ( table_name != null )        queryStr = queryStr.replaceFirst( TABLE_NAME, table_name );
        if ( id_column != null )         queryStr = queryStr.replaceFirst( ID_COLUMN, id_column );
        if ( next_value_column != null ) queryStr = queryStr.replaceFirst( NEXT_VALUE_COLUMN, next_value_column );
        if ( id_value != null )          queryStr = queryStr.replaceFirst( ID_VALUE, id_value );
    	return queryStr;
    }
    
    /**
     * id_value is not substituted, because this insert takes the row key as its first bound
     * parameter.
     */
    protected String getCreateSQL()
    {
        String addsequenceSQL = addsequence;
        if ( table_name != null )        addsequenceSQL = addsequenceSQL.replaceFirst( TABLE_NAME, table_name );
        if ( id_column != null )         addsequenceSQL = addsequenceSQL.replaceFirst( ID_COLUMN, id_column );
        if ( next_value_column != null ) addsequenceSQL = addsequenceSQL.replaceFirst( NEXT_VALUE_COLUMN, next_value_column );
        return addsequenceSQL;    	
    }


}
