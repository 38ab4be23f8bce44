/*
 * Shows a dialog that the user cannot cancel, whose button sends the user back to SplashActivity.
 * newInstance marks the fragment non-cancelable, and onCreateView sets the same on the dialog
 * itself. onActivityCreated, which runs once the dialog exists, sets the window's animation style.
 * The click handler starts SplashActivity, finishes the host activity and dismisses the dialog, in
 * that order.
 */
package com.ixtevex.rounded.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtevex.rounded.R;
import com.ixtevex.rounded.activity.SplashActivity;

public class NetworkDialogFragment extends AppCompatDialogFragment {

    public static NetworkDialogFragment newInstance() {
        NetworkDialogFragment frag = new NetworkDialogFragment();
        frag.setCancelable(false);
        return frag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationWithoutOffset;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_network, container, false);

        Button btnOk = view.findViewById(R.id.btnNetworkDialog);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                startActivity(new Intent(getActivity(), SplashActivity.class));
                getActivity().finish();
                getDialog().dismiss();
            }
        });
        getDialog().setCancelable(false);
        return view;
    }
}
