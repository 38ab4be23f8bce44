/*
 * Confirmation dialog that MainActivity shows on a back press. ButterKnife wires the two buttons
 * of the inflated layout to the click methods: yes finishes the host activity and no only closes
 * the dialog.
 */
package com.ixtevex.rounded.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevex.rounded.R;

public class ExitDialogFragment extends AppCompatDialogFragment {

    public static ExitDialogFragment newInstance() {
        return new ExitDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_exit, container, false);
        // This must run on the inflated view before it is returned, or neither @OnClick method is
        // ever called.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btnExitYes)
    public void exitApp() {
        getActivity().finish();
    }

    @OnClick(R.id.btnExitNo)
    public void dismissDialog() {
        dismiss();
    }
}
