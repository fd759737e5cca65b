package com.jalvavia.mobile.ui.Fragment.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Authorization;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.utility.ConstantData;

/**
 * A company page of the home drawer: shows in a WebView the page whose URL CONFIG hands out,
 * and syncs the drawer item and title of MenuActivity.
 */
public abstract class CompanyPageFragment extends Fragment {

    /** The drawer item of this page. */
    protected abstract int navItem();

    /** The page's URL in the CONFIG row. */
    protected abstract String pageUrl(Authorization authorization);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_page, container, false);
        showPage(view.findViewById(R.id.wV_companyPage));
        return view;
    }

    protected void showPage(WebView webView) {
        ((MenuActivity) requireActivity()).setItem(navItem());
        webView.setWebViewClient(new WebViewClient());
        if (ConstantData.AUTHORIZASION != null) {
            webView.loadUrl(pageUrl(ConstantData.AUTHORIZASION));
        }
    }
}
