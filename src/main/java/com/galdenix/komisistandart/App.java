package com.galdenix.komisistandart;

/**
 * Hello world!
 *
 */
public class App 
{
    /**
     * Placeholder entry point that only prints a fixed greeting. Nothing here runs the commission
     * logic.
     */
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
