package com.hn.union.hnu.spg.model;

/** Stand-in for the HN union sign-in SDK (no registry serves it): the signed-in user. */
public class UserInfo {
}
