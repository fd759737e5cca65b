/*
 * Collects the filters for a station information report (sort order, places and products) and asks
 * the presenter to send it. Place and product lookups are requested on the first tap and arrive
 * through onLoadedSuccessLooksUp, which opens a searchable checkbox dialog. Ticking entries in
 * that dialog adds chips, and the chip listeners keep the lookup lists' selected flags and chip
 * counts in step. On submit, the selected codes are joined into comma-separated strings for
 * prepareStationListReport. The customer starts as ConstantData.CUSTOMER and is replaced by a
 * sticky CustomerEvent while the screen is started.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.StationInfoList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.ui.Adapter.Reports.ReportsLookupsFilterAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.pchmn.materialchips.ChipsInput;
import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StationInfoListActivity extends AppCompatActivity implements View.OnClickListener,
        IStationInfoListContract.View {

    @BindView(R.id.edt_sort_by)
    EditText edtSortBy;
    @BindView(R.id.chip_place)
    ChipsInput chipsPlace;
    @BindView(R.id.chip_product)
    ChipsInput chipsProduct;

    /**
     * Passed to every presenter call. It starts from the shared ConstantData value and is
     * overwritten by onStationInfoEvent.
     */
    Customer customer = ConstantData.CUSTOMER;

    /**
     * Filled by onLoadedSuccessLooksUp. callWebServices reads each entry's selected flag to build
     * the request, so these flags, not the chips, decide what is sent.
     */
    List<Lookups> listPlace, listProduct;
    List<String> listSortBy;
    /**
     * selectedSortBy holds a one-letter code: S, P, B or A for station, place, branch or area.
     * selectedPlace and selectedProduct are rebuilt on each submit.
     */
    String selectedSortBy, selectedPlace, selectedProduct;
    CustomToast toast;
    StationInfoListPresenter mPresenter;
    /**
     * One adapter instance serves both the place dialog and the product dialog. Each dialog calls
     * setData with its own list before attaching it.
     */
    ReportsLookupsFilterAdapter reportsLookupsFilterAdapter;
    /**
     * Chip counts kept up to date by the chip listeners. Each dialog's OK button hides its chip
     * view when the count is zero.
     */
    int placeSize = 0, productSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_info_list);
        ButterKnife.bind(this);
        mPresenter = new StationInfoListPresenter(this);
        reportsLookupsFilterAdapter = new ReportsLookupsFilterAdapter(this);
        toast = new CustomToast();
        // The default code S matches the station text put into edtSortBy below.
        selectedSortBy = "S";
        // bindWidget must run before the sort options are added, because it creates listSortBy.
        // chipOperations runs after ButterKnife.bind, so the chip views are already bound.
        bindWidget();
        chipOperations();


        // This order fixes the indexes 0 to 3 that showSortByDialog maps the S, P, B and A codes
        // to.
        listSortBy.add(getResources().getString(R.string.station));
        listSortBy.add(getResources().getString(R.string.place));
        listSortBy.add(getResources().getString(R.string.branch));
        listSortBy.add(getResources().getString(R.string.area));
        edtSortBy.setText(getResources().getString(R.string.station));
    }

    private void bindWidget() {
        listPlace = new ArrayList<>();
        listProduct = new ArrayList<>();
        listSortBy = new ArrayList<>();
    }

    /**
     * Copies each element through String.valueOf into a CharSequence array of the same size, which
     * is the form AlertDialog's single-choice list takes.
     */
    public CharSequence[] toArrayString(List<String> list) {
        CharSequence[] charSequenceKey = new CharSequence[list.size()];
        for (int i = 0, l = list.size(); i < l; i++)
            charSequenceKey[i] = String.valueOf(list.get(i));
        return charSequenceKey;
    }

    private void showSortByDialog() {

        int selectedIndex = -1;
        // Maps the current code to its position in listSortBy so the dialog opens with that item
        // checked; for example, P gives 1. An unknown code gives -1, so no item is checked.
        selectedIndex = selectedSortBy.equals("S")? 0:selectedSortBy.equals("P")? 1: selectedSortBy.equals("B")? 2: selectedSortBy.equals("A")? 3: -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.sort_by));
        builder.setSingleChoiceItems(toArrayString(listSortBy), selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                edtSortBy.setText(listSortBy.get(which));
                // The code is chosen by comparing the picked text with the same string resources
                // that filled listSortBy, so each label and its code stay paired.
                if (listSortBy.get(which).equals(getResources().getString(R.string.station)))
                    selectedSortBy = "S";
                else if (listSortBy.get(which).equals(getResources().getString(R.string.place)))
                    selectedSortBy = "P";
                else if (listSortBy.get(which).equals(getResources().getString(R.string.branch)))
                    selectedSortBy = "B";
                else if (listSortBy.get(which).equals(getResources().getString(R.string.area)))
                    selectedSortBy = "A";
                dialog.dismiss();
            }
        });
        builder.show();
    }




    /**
     * Shows listPlace in a searchable checkbox dialog. The dialog is not cancelable, so back
     * presses and outside touches do not close it, but the OK button does. The shared adapter is
     * pointed at listPlace and filtered by the search text, first with the bar's current text and
     * then on each change.
     */
    private void showPlaceDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        // Copies the window's current attributes and overrides only width and height to
        // WRAP_CONTENT, so the dialog sizes to its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        Button bt_submit = dialog.findViewById(R.id.bt_ok);
        ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tbFilterName = dialog.findViewById(R.id.tv_filter_name);
        MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tbFilterName.setText(getResources().getString(R.string.place));
        searchBar.setHint(getResources().getString(R.string.place));

        reportsLookupsFilterAdapter.setData(listPlace);
        listFilter.setAdapter(reportsLookupsFilterAdapter);
        reportsLookupsFilterAdapter.getFilter().filter(searchBar.getText());

        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportsLookupsFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // placeSize is maintained by the chip listener, so the chip field is hidden on
                // close when no place is chosen.
                if (placeSize == 0) {
                    chipsPlace.setVisibility(View.GONE);
                }
            }
        });
        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position refers to the adapter's filtered list, not listPlace, because the
                // search may hide entries. An unselected entry with a code becomes selected and
                // gets a chip whose id is its code and whose label is its description. A selected
                // entry is cleared and its chip is removed by that code. An entry with a null code
                // is not selected here.
                if (!reportsLookupsFilterAdapter.getFilterList().get(position).selected) {
                    if (reportsLookupsFilterAdapter.getFilterList().get(position).getCode() != null) {
                        chipsPlace.setVisibility(View.VISIBLE);
                        reportsLookupsFilterAdapter.getFilterList().get(position).selected = true;
                        chipsPlace.addChip(reportsLookupsFilterAdapter.getFilterList().get(position).getCode(), (Drawable) null,
                                reportsLookupsFilterAdapter.getFilterList().get(position).getDesc(), "");
                    }
                } else {
                    reportsLookupsFilterAdapter.getFilterList().get(position).selected = false;
                    chipsPlace.removeChipById(reportsLookupsFilterAdapter.getFilterList().get(position).getCode());
                }
                reportsLookupsFilterAdapter.notifyDataSetChanged();

                // Copies every selected filtered entry into listPlace by matching codes, stopping
                // at the first match. This loop only sets flags to true; onChipRemoved clears a
                // place by matching the removed chip's id against the code.
                for (int y = 0; y < reportsLookupsFilterAdapter.getFilterList().size(); y++) {
                    if (reportsLookupsFilterAdapter.getFilterList().get(y).selected) {
                        for (int k = 0; k < listPlace.size(); k++) {
                            if (reportsLookupsFilterAdapter.getFilterList().get(y).getCode().equals(listPlace.get(k).getCode())) {
                                listPlace.get(k).selected = true;
                                break;
                            }
                        }
                    }
                }

            }
        });
        dialog.show();
    }

    /**
     * Works like toArrayString but takes lookup descriptions; String.valueOf turns a null
     * description into the text null.
     */
    public CharSequence[] toArrayTransfer(List<Lookups> list) {
        CharSequence[] charSequenceKey = new CharSequence[list.size()];
        for (int i = 0, l = list.size(); i < l; i++)
            charSequenceKey[i] = String.valueOf(list.get(i).getDesc());
        return charSequenceKey;
    }

    /**
     * Product counterpart of showPlaceDialog, using listProduct, productSize and chipsProduct with
     * the same shared adapter.
     */
    private void showProductDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_checkbox_filter);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        Button bt_submit = dialog.findViewById(R.id.bt_ok);
        ListView listFilter = dialog.findViewById(R.id.list_filter);
        TextView tbFilterName = dialog.findViewById(R.id.tv_filter_name);
        MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        tbFilterName.setText(getResources().getString(R.string.product));
        searchBar.setHint(getResources().getString(R.string.product));


        reportsLookupsFilterAdapter.setData(listProduct);
        listFilter.setAdapter(reportsLookupsFilterAdapter);
        reportsLookupsFilterAdapter.getFilter().filter(searchBar.getText());

        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportsLookupsFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (productSize == 0) {
                    chipsProduct.setVisibility(View.GONE);
                }
            }
        });
        listFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // product chips are keyed by description rather than code
                if (!reportsLookupsFilterAdapter.getFilterList().get(position).selected) {
                    if (reportsLookupsFilterAdapter.getFilterList().get(position).getCode() != null) {
                        chipsProduct.setVisibility(View.VISIBLE);
                        reportsLookupsFilterAdapter.getFilterList().get(position).selected = true;
                        chipsProduct.addChip(reportsLookupsFilterAdapter.getFilterList().get(position).getDesc(), (Drawable) null,
                                reportsLookupsFilterAdapter.getFilterList().get(position).getDesc(), "");
                    }
                } else {
                    reportsLookupsFilterAdapter.getFilterList().get(position).selected = false;
                    chipsProduct.removeChipById(reportsLookupsFilterAdapter.getFilterList().get(position).getDesc());
                }
                reportsLookupsFilterAdapter.notifyDataSetChanged();
                for (int y = 0; y < reportsLookupsFilterAdapter.getFilterList().size(); y++) {
                    if (reportsLookupsFilterAdapter.getFilterList().get(y).selected) {
                        for (int k = 0; k < listProduct.size(); k++) {
                            // Selection is copied to listProduct by code, even though product
                            // chips are identified by description; onChipRemoved clears it by
                            // description.
                            if (reportsLookupsFilterAdapter.getFilterList().get(y).getCode().equals(listProduct.get(k).getCode())) {
                                listProduct.get(k).selected = true;
                                break;
                            }
                        }
                    }
                }

            }
        });
        dialog.show();
    }


    @Override
    @OnClick({R.id.bt_close, R.id.bt_submit, R.id.edt_product, R.id.edt_place, R.id.edt_sort_by})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_close:
                finish();
                break;
            case R.id.bt_submit:
                // The report is requested only when a network is available; otherwise an error
                // toast is shown and nothing is sent.
                if (Utils.isNetworkAvailable(this))
                    callWebServices();
                else
                    CustomToast.toastIconErrorOptional(this, getResources().getString(R.string.connection_error));
                break;
            case R.id.edt_sort_by:
                showSortByDialog();
                break;
            case R.id.edt_place:
                // Lookups are fetched only while the list is still empty, and later taps reuse the
                // loaded list. The last argument, 1 for places and 2 for products, is what
                // onLoadedSuccessLooksUp branches on to open the matching dialog.
                if (listPlace.size() == 0)
                    mPresenter.prepareLooksUp(customer, "PLACES", 4, 1);
                else
                    showPlaceDialog();
                break;
            case R.id.edt_product:
                if (listProduct.size() == 0)
                    mPresenter.prepareLooksUp(customer, "FUELTYPE", 4, 2);
                else
                    showProductDialog();
                break;
        }
    }

    /**
     * Joins the codes of the selected places and products, in list order, with commas. For
     * example, selected place codes 12 and 40 give "12,40", and no selection gives an empty
     * string. Both strings are reset first, so repeated submits do not accumulate.
     */
    private void callWebServices() {
        selectedProduct = "";
        selectedPlace = "";
        for (int i = 0; i < listPlace.size(); i++) {
            if (listPlace.get(i).selected) {
                if (selectedPlace.equals(""))
                    selectedPlace = String.valueOf(listPlace.get(i).getCode());
                else
                    selectedPlace += "," + listPlace.get(i).getCode();
            }
        }

        for (int i = 0; i < listProduct.size(); i++) {
            if (listProduct.get(i).selected) {
                if (selectedProduct.equals(""))
                    selectedProduct = String.valueOf(listProduct.get(i).getCode());
                else
                    selectedProduct += "," + listProduct.get(i).getCode();
            }
        }

        // Sends the report type StationInfoList with selectedSortBy and the joined codes; 4 and 3
        // fill the contract's lang and type parameters.
        mPresenter.prepareStationListReport(customer, "StationInfoList", selectedSortBy,
                selectedPlace, selectedProduct, 4, 3);
    }


    /**
     * Hooks both chip inputs so that placeSize and productSize follow the chip count reported by
     * the chips library. A removed chip also clears the selected flag of its lookup: place chips
     * are matched by code and product chips by description, as the two dialogs create them.
     */
    private void chipOperations() {

        chipsPlace.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chipInterface, int newSize) {
                placeSize = newSize;
            }

            @Override
            public void onChipRemoved(ChipInterface chipInterface, int newSize) {

                // The loop has no break, so every entry with a matching code is unselected,
                // including duplicates.
                for (int k = 0; k < listPlace.size(); k++) {
                    if (chipInterface.getId().equals(listPlace.get(k).getCode())) {
                        listPlace.get(k).selected = false;
                    }
                }
                placeSize = newSize;
            }

            @Override
            public void onTextChanged(CharSequence text) {

            }
        });

        chipsProduct.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chipInterface, int newSize) {
                productSize = newSize;
            }

            @Override
            public void onChipRemoved(ChipInterface chipInterface, int newSize) {
                for (int k = 0; k < listProduct.size(); k++) {
                    if (chipInterface.getId().equals(listProduct.get(k).getDesc())) {
                        listProduct.get(k).selected = false;
                    }
                }

                productSize = newSize;
            }

            @Override
            public void onTextChanged(CharSequence text) {

            }
        });
    }


    @Override
    public void onLoadedSuccess() {
        toast.toastIconInfo(this, getResources().getString(R.string.send_report_message));
    }

    @Override
    public void onLoadedSuccessLooksUp(List<Lookups> lookups, int type) {
        // Appends the lookups to the list named by type and opens that list's dialog only when it
        // is non-empty. An empty result leaves the list empty, so the next tap asks the presenter
        // again. Other type values are ignored.
        if (type==1)
        {
            listPlace.addAll(lookups);
            if (listPlace.size() > 0)
            {
                showPlaceDialog();
            }
        }
        else if (type==2)
        {
            listProduct.addAll(lookups);
            if (listProduct.size() > 0)
            {
                showProductDialog();
            }
        }

    }

    @Override
    public void onLoadedFailure(String errorMessage) {
        // Shows the error text in an alert whose OK button has no listener, so the button only
        // closes the alert.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(getResources().getString(R.string.warning));
        builder1.setMessage(errorMessage);
        builder1.setPositiveButton(
                R.string.ok,
                null);

        builder1.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event delivery to the time the
        // activity is started. Because the subscription is sticky, EventBus delivers the last
        // posted CustomerEvent as soon as the activity registers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onStationInfoEvent(CustomerEvent event) {
        // Replaces the customer used by every later lookup and report request.
        customer = event.getCustomer();
    }
}
