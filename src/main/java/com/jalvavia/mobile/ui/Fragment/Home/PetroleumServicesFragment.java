/*
 * Shows the petroleum services company page like its siblings, but inflates its own layout and
 * finds the WebView through ButterKnife rather than the base fragment's layout. The inherited
 * showPage then marks the drawer item and loads the authorization's URL.
 */
package com.jalvavia.mobile.ui.Fragment.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Authorization;

public class PetroleumServicesFragment extends CompanyPageFragment {

    @BindView(R.id.wV_petroluemServices)
    WebView wVPetroluemServies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_petroleum_services, container, false);
        // Binding must come before showPage, which would otherwise get a null WebView.
        ButterKnife.bind(this, view);
        showPage(wVPetroluemServies);
        return view;
    }

    @Override
    protected int navItem() {
        return R.id.nav_petroleum_services;
    }

    @Override
    protected String pageUrl(Authorization authorization) {
        return authorization.getPetrolServicesUrl();
    }
}
