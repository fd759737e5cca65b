/*
 * Shows a fixed authorization page by inflating its layout, with no logic of its own; the account
 * screen places it wherever the customer lacks access to a page.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvavia.mobile.R;

public class AuthorizationPageFragment extends Fragment {
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
  ) {
    // Inflate the layout for this fragment

    return inflater.inflate(R.layout.fragment_authorization_page, container, false);

  }
}
