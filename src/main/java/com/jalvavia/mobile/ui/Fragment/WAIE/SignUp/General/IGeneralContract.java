/*
 * Splits the general step into a view that receives loaded lookups or an error message, and a
 * listener that starts the lookup request.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.General;

import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

public interface IGeneralContract {
    interface View {
        void onLoadedSuccess(List<Lookups> objects);

        void onLoadedFailure(String msg);


    }

    interface UserActionsListener {
        void prepareGeneral(String TypeIds, int requestId);

    }
}
