/*
 * Checked exception whose four constructors each pass straight to the matching Exception
 * constructor.
 */
package com.renrano.jpas;

public class ObjectExisterException extends Exception 
{
	public ObjectExisterException()
	{
		super();
	}

	public ObjectExisterException(String message)
	{
		super( message );
	}
	
	public ObjectExisterException( Throwable cause )
	{
		super( cause );
	}
	
	public ObjectExisterException( String message, Throwable cause)
	{
		super( message, cause );
	}
}
