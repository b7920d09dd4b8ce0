package com.almefen.changer.neight.entity;

/**
 * The server's answer to api/getPolicy.
 */
public class PolicyModel {
    public int code;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
