/*
 * Shows the skin page of the avatar editor by inflating its layout and nothing more.
 */
package com.obtanex.glo_talk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obtanex.glo_talk.R;

public class SkinFragment extends Fragment {

    /**
     * The framework needs this public no-argument constructor to re-create the fragment.
     */
    public SkinFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_skin, container, false);
    }
}
