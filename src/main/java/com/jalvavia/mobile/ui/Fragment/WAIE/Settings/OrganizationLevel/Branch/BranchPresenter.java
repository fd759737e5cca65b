/*
 * Sends lookup requests for BranchFragment through ApiService and turns each reply into a callback
 * on the view. Both methods build a JSON body and show the shared loading dialog. On reply they
 * dismiss it, parse the response as a Lookups list when the result is positive, and report success
 * or failure. The process string becomes the int flag the view switches on. One loading dialog is
 * shared by every request this presenter makes.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Branch;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class BranchPresenter implements IBranchFragmentContract.UserActionsListener
{
    IBranchFragmentContract.View view;
    ApiService  apiService;
    Dialog progressDialog;
    /**
     * Needs the fragment's activity and context, so it must be built while the fragment is
     * attached.
     */
    public BranchPresenter(BranchFragment  view)
    {
        progressDialog = Utils.showLoadingDialog(view.getActivity());
        apiService= new ApiService(view.getContext());
        this.view = view;
    }

    @Override
    public void getLookups(String typeId, Customer customer, String parentId, final String process)
    {
        progressDialog.show();
        JsonObject input = new JsonObject();
        input.addProperty("TYPEID",typeId);
        input.addProperty("CUSTID",customer.getId());
        // Process "0" leaves out PARENTID, and any other value includes it; the fragment passes
        // "1", so the division code is sent.
        if (!process.equals("0")) {
            input.addProperty("PARENTID", parentId);
        }
        apiService.processPostData(MessageType.LOOKUPS, input, 4, new LoadCallback()
        {
            @Override
            public void onSuccess(TransactionResult data)
            {
                progressDialog.dismiss();
                if(view !=null)
                {
                    // A positive result counts as success. Otherwise the response text becomes the
                    // failure message; for example, a result of 0 on process "1" calls
                    // onLoadedFailure(response, 1).
                    if(data.getResult()>0)
                    {
                        try
                        {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Lookups>>(){}.getType();
                            // A response that cannot be parsed as a Lookups list goes to the catch
                            // block and is reported with the exception's message.
                            List<Lookups> newList = gson.fromJson(data.getResponse(), type);
                            // Process "1" parses to 1, which selects case 1 in the fragment.
                            view.onLoadedSuccess(newList,Integer.parseInt(process));
                        }
                        catch (Exception ex)
                        {
                            view.onLoadedFailure(ex.getMessage(),Integer.parseInt(process));
                        }

                    }
                    else
                    {
                        view.onLoadedFailure(data.getResponse(),Integer.parseInt(process));
                    }
                }

            }
            @Override
            public void onFailure(String errorCode)
            {
                progressDialog.dismiss();
                if(view !=null)
                {
                    // Transport failures pass the error code to the view as the message.
                    view.onLoadedFailure(errorCode,Integer.parseInt(process));
                }
            }
        });
    }
    /**
     * Sends all six fields. flag goes to processPostData as given, while process only chooses
     * which case the view runs.
     */
    @Override
    public void processesLookups(String typeId, Customer customer, String typeCode, String typeDesc, String typeDescAr, String parentId, final String process, int flag)
    {
        progressDialog.show();
        JsonObject input = new JsonObject();
        input.addProperty("TYPEID",typeId);
        input.addProperty("CUSTID",customer.getId());
        input.addProperty("TYPECODE",typeCode);
        input.addProperty("TYPEDESC",typeDesc);
        input.addProperty("TYPEDESCAR",typeDescAr);
        // Unlike getLookups, this method always sends PARENTID.
        input.addProperty("PARENTID",parentId);
        apiService.processPostData(MessageType.LOOKUPS, input, flag, new LoadCallback()
        {
            @Override
            public void onSuccess(TransactionResult data)
            {
                progressDialog.dismiss();
                if(view !=null)
                {
                    if(data.getResult()>0)
                    {
                        try
                        {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Lookups>>(){}.getType();
                            List<Lookups> newList = gson.fromJson(data.getResponse(), type);
                            // An empty process maps to flag 0, which no case in BranchFragment
                            // handles; "3" maps to 3, the delete case.
                            if(process.equals(""))
                            {
                                view.onLoadedSuccess(newList,0);
                            }
                            else
                            {
                                view.onLoadedSuccess(newList,Integer.parseInt(process));
                            }
                        }
                        catch (Exception ex)
                        {
                            view.onLoadedFailure(ex.getMessage(),process.equals("") ? 0 : Integer.parseInt(process));
                        }

                    }
                    else
                    {
                        view.onLoadedFailure(data.getResponse(),process.equals("") ? 0 : Integer.parseInt(process));
                    }
                }

            }
            @Override
            public void onFailure(String errorCode)
            {
                progressDialog.dismiss();
                if(view !=null)
                {
                    // Uses the same empty-to-0 mapping as the success path, so failures reach the
                    // same case number.
                    view.onLoadedFailure(errorCode,process.equals("") ? 0 : Integer.parseInt(process));
                }
            }
        });
    }
}
