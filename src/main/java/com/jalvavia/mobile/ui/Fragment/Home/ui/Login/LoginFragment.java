package com.jalvavia.mobile.ui.Fragment.Home.ui.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Activity.Home.WAIE.WAIEActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Login.LoginActivity;

/** The home screen of MenuActivity: the way in to the WAIE customer portal's sign-in and its intro. */
public class LoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ((MenuActivity) requireActivity()).setBack();
        view.findViewById(R.id.bt_waie_sign_in).setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));
        // The WAIE intro (sign in / sign up) hands its logout result to MenuActivity.onActivityResult.
        view.findViewById(R.id.bt_waie_intro).setOnClickListener(v -> requireActivity().startActivityForResult(new Intent(getActivity(), WAIEActivity.class), 1));
        return view;
    }
}
