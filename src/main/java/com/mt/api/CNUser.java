/*
 * Plain user record; getUser returns a new one holding these fixed strings.
 */
package com.mt.api;

public class CNUser {
    public int plat;
    public String userName = "ssssssssssssssssss";
    public String userKey = "asdfasdfasdfasdf";
    public String faceUrl = "aaaaaaaaaaaaaaaaa";
    public int gender;
}
