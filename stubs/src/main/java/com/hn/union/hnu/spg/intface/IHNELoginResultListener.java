package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

/** Stand-in for the HN union sign-in SDK (no registry serves it): the answer to a login. */
public interface IHNELoginResultListener {
    void onSuccess(UserInfo userInfo);

    void onFailure(String s);
}
