/*
 * Maps a pager position to a new fragment instance: 0 gives UnOpenRedPackgeFragement, 1 gives
 * OpendRedPackgeFragment, and any other position returns null. Each call builds a fresh instance.
 */
package com.galdalia.waitor.adapter;

import android.support.v4.app.Fragment;

import com.galdalia.waitor.fragments.BaseFragment;
import com.galdalia.waitor.fragments.OpendRedPackgeFragment;
import com.galdalia.waitor.fragments.UnOpenRedPackgeFragement;

public class RedPackgeFragmentContainer {
    public static Fragment fragment(int postion) {
        BaseFragment fragment = null;
        switch (postion) {
            case 0:
                fragment = new UnOpenRedPackgeFragement();
                break;
            case 1:
                fragment = new OpendRedPackgeFragment();
                break;
        }
        return fragment;
    }

}
