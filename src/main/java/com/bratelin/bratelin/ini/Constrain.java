/*
 * Holds the server root address as one shared constant.
 */
package com.bratelin.bratelin.ini;

public class Constrain {
    public static final String URL = "http://app-server.example/";

}
