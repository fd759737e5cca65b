/*
 * Declares the two sides of the fleet filter screen: UserActionsListener, whose methods start
 * server requests, and View, which receives their results. Every request method takes an
 * operationType that comes back unchanged in the result callback, so one view can route replies
 * from several kinds of request.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetFilter;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.Orders;

import java.util.List;

public class IFleetFragmentContract {
    public interface View{
        /**
         * message may be the server's response text, an exception message or a transport error,
         * depending on where the request failed.
         */
        void onLoadedFailure(String message,int operationType);
        void onLoadedSuccess();
        void onLoadSuccessFleet(List<Fleet> mFleetList,int operationType);
        void onLoadSuccessOrder(List<Orders> mOrderList,int operationType);
        void onLoadSuccessLooksUp(List<Lookups> mLookupsList,int operationType);
    }


    /**
     * requestCode goes to ApiService with the request; operationType is never sent and exists only
     * for the view.
     */
    public interface UserActionsListener {

        void prepareDivision(Customer customer, String typeid,int requestCode, int operationType);

        /**
         * typeparent is sent as PARENTID to narrow the lookup to entries under that parent.
         */
        void prepareBranch(Customer customer, String typeid, String typeparent, int requestCode, int operationType);

        void prepareOrder(Customer customer, String ordertype, String orderid, String orderfrom,
                          String orderto, String status, String paidfrom, String paidto,
                          String servicetype, int requestCode, int operationType);

        void prepareLooksUp(Customer customer, String typeid,int requestCode, int operationType);

        void prepareItems(Customer customer, String division, String branch,
                          String deptname, String operation, String driver, String plateno,
                          String reforderid, String transferreq, String vehicletype,
                          String fueltype, String show, String servicetype,String pageNo, String servicestatus,
                          int requestCode, int operationType);

        void prepareShowInfo(Customer customer,String pageno,String serialid,
                             int requestCode, int operationType);
    }
}
