/*
 * Loads a customer and vehicle record through DCHomePresenter, fills the fuel and non-fuel forms
 * from it, checks the quotas and turns the chosen values into a Base64-encoded, '#'-separated
 * payload shown as a QR bitmap with a logo in the centre. onCreate binds the views, builds the
 * request object `driver` from SharedPreferences "mypre" and calls getData; the presenter answers
 * through the onLoaded* callbacks, and onLoadedSuccess hands the record to LoadData, which
 * rebuilds every list, adapter and label. The QR buttons read the `dcDetails` that LoadData
 * stored. Each generated payload is saved under "qrdata", and on the next onCreate its UUID is
 * sent back for validation.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.aes.IAesEncryptor;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Adapter.InvAdapter;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.DCDetails;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.DCFleets;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.DCItems;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.InvDetails;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Notification.NotificationHistory;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.PreQR.PreQRData;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.DCPhoneVerification;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.Model.DCDriver;
import com.jalvavia.mobile.ui.Activity.Home.Initial.InitialActivity;
import com.jalvavia.mobile.utility.ApiInterface;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.Retro;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DCHome extends AppCompatActivity implements IDCHomeContract.View {
    /**
     * Created in onCreate with this activity as its view, so each request it makes returns through
     * one of the onLoaded* methods below.
     */
    DCHomePresenter dcHomePresenter;
    @BindView(R.id.btnQRGenerator)
    Button btnQRGenerator;
    @BindView(R.id.spinnerProduct)
    Spinner spinnerProduct;
    @BindView(R.id.spinnerStation)
    Spinner spinnerStation;
    @BindView(R.id.spinnerService)
    Spinner spinnerService;
    @BindView(R.id.spinnerCompany)
    Spinner spinnerCompany;
    @BindView(R.id.spinnerAllFleet)
    Spinner spinnerAllFleet;
    @BindView(R.id.rbProduct)
    RadioButton rbProduct;
    @BindView(R.id.rbService)
    RadioButton rbService;
    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;
    /**
     * Hold the most recent encoder and the raw QR bitmap, before the logo is merged onto it.
     */
    QRGEncoder qrgEncoder;
    Bitmap bitmap;
    @BindView(R.id.txtCustID)
    TextView txtCustID;
    @BindView(R.id.txtCustname)
    TextView txtCustname;
    @BindView(R.id.txtPlateNo)
    TextView txtPlateNo;
    @BindView(R.id.qrCard)
    View qrCard;
    @BindView(R.id.cardViewFleet)
    View cardViewFleet;
    @BindView(R.id.nonFuelCard)
    CardView nonFuelCard;
    @BindView(R.id.fuelCard)
    View fuelCard;
    //non fuel
    @BindView(R.id.txtNCustID)
    TextView txtNCustID;
    @BindView(R.id.txtNCustname)
    TextView txtNCustname;
    @BindView(R.id.txtPlateNo1)
    TextView txtPlateNo1;
    @BindView(R.id.rbFuel)
    RadioButton rbFuel;
    @BindView(R.id.rbNonFuel)
    RadioButton rbNonFuel;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.txtFinalTotal)
    TextView txtFinalTotal;
    @BindView(R.id.etlistqty)
    EditText etNFQty;
    @BindView(R.id.txtNFPrice)
    TextView txtNFPrice;
    @BindView(R.id.main_layout)
    ConstraintLayout mainLayout;

    @BindView(R.id.etQty)
    EditText etQty;
    @BindView(R.id.txtSecCode)
    TextView txtSecCode;
    @BindView(R.id.txtQuotaValue)
    TextView txtQuotaValue;
    @BindView(R.id.txtRemainQouta)
    TextView txtRemainQouta;
    @BindView(R.id.txtNFQuotaValue)
    TextView txtNFQuotaValue;
    @BindView(R.id.txtNFRemainQouta)
    TextView txtNFRemainQouta;

    @BindView(R.id.btnAddList)
    Button btnAddList;
    @BindView(R.id.recyclerInvList)
    RecyclerView recyclerInvList;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Position chosen in spinnerAllFleet. Position 0 is the "Select Plate No" entry, so plate p
     * matches SerialID.get(p - 1).
     */
    public static int selectedPlateNo;

    @BindView(R.id.btnClearQR)
    ImageButton btnClearQR;

    /**
     * companyCodeList only gains entries (in LoadData and the company listener) and no shown code
     * reads it.
     */
    List<String> companyCodeList = new ArrayList<>();
    List<String> companyNameListP = new ArrayList<>();
    List<String> companyNameListS = new ArrayList<>();
    ArrayList<String> CompP_WO_Duplicates, CompS_WO_Duplicates;
    /**
     * Name and code lists run parallel to dcProductList and dcServiceList: index i in a name list
     * is the same item as index i in its DCItems list, so a spinner position can look up a price.
     */
    List<String> productNameList = new ArrayList<>();
    List<String> productCodeList = new ArrayList<>();
    List<String> serviceNameList = new ArrayList<>();
    List<String> serviceCodeList = new ArrayList<>();
    /**
     * LoadData resets this to a single "No Item" entry. onLoadedProductSuccess takes a parameter
     * of the same name, so inside it that name means the server list, not this field.
     */
    List<DCItems> dcItemsList = new ArrayList<>();
    List<DCItems> dcProductList = new ArrayList<>();
    List<DCItems> dcServiceList = new ArrayList<>();
    List<DCFleets> dcPlateNoList = new ArrayList<>();
    /**
     * PlateNoList starts with the "Select Plate No" entry, so it is always one longer than
     * SerialID, which LoadData fills in the same loop.
     */
    List<String> PlateNoList = new ArrayList<>();
    List<String> SerialID = new ArrayList<>();
    List<String> stationNameList = new ArrayList<>();
    /**
     * Multiplied into the balance check of the quota class "1" branch. Station_no goes into the
     * station field of the fuel payload.
     */
    Double STNunitPrice=0.0;
    String Station_no = "";
    @BindView(R.id.serviceSpinner)
    Spinner serviceSpinner;

    private IAesEncryptor aesEncryptor;

    @BindView(R.id.txtGTotal)
    TextView txtGTotal;
    @BindView(R.id.txtFuelType)
    Spinner txtFuelType;
    @BindView(R.id.spinnerFillType)
    Spinner spinnerFillType;

    @BindView(R.id.lay_NFproduct)
    ConstraintLayout layNFProduct;
    @BindView(R.id.lay_NFService)
    ConstraintLayout layNFService;


    String MobileNo = "", CustID = "", PlateNo = "";
    /**
     * dcDetails is the last record applied by LoadData. driver is the request object passed to
     * getData and is updated in place before each reload.
     */
    DCDetails dcDetails;
    DCDriver driver;
    InvAdapter invAdapter;
    /**
     * The same list instance is given to InvAdapter, so an add followed by notifyDataSetChanged
     * shows the new row. nonfuelQRGen serializes it to JSON.
     */
    ArrayList<InvDetails> invDetails;
    @BindView(R.id.spinnerPlateNo)
    Spinner spinnerPlateNo;
    @BindView(R.id.spinnerPlate)
    Spinner spinnerPlate;
    @BindView(R.id.parent_lay)
    View parent_lay;

    boolean userSelect = false;
    /**
     * Static, so onCreate resets it for each new instance and btnAddList recomputes it. It holds
     * the sum of line totals.
     */
    private static double finalNFTota;

    SharedPrefHelper sharedPref;
    /**
     * The "mypre" file holds the keys qrdata, mobile, tokenid, plateno, serialid and custid and
     * custname. Both logout and an invalid-number response clear all of them.
     */
    SharedPreferences preferences;

    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Request code sent with the location permission request and matched in
     * onRequestPermissionsResult.
     */
    int PERMISSION_ID = 44;
    /**
     * These stay 0 until getLastLocation receives a non-null fix.
     */
    double currentLat = 0;
    double currentLong = 0;

    /**
     * Keeps the first occurrence of each element in its original order, comparing with equals. For
     * example [A, B, A, C] gives [A, B, C]. The contains check scans the new list for every
     * element, so the cost grows with the square of the size. An empty list gives an empty list.
     */
    public static <T> List<T> removeDuplicates(List<T> list) {

        // Create a new ArrayList
        List<T> newList = new ArrayList<>();

        // Traverse through the first list
        for (T element : list) {

            // If this element is not present in newList
            // then add it
            if (!newList.contains(element)) {

                newList.add(element);
            }
        }

        // return the new list
        return newList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_home);
        // Must run before any @BindView field is used. Every view access below depends on it.
        ButterKnife.bind(this);
        dcHomePresenter = new DCHomePresenter(this);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        invDetails = new ArrayList<>();
        // Starts this screen with a zero non-fuel total.
        finalNFTota = 0;
        invAdapter = new InvAdapter(invDetails, this);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerInvList.setLayoutManager(mLayoutManager);
        recyclerInvList.setAdapter(invAdapter);

        // Until LoadData reads the record's type, the screen starts in fuel mode with both mode
        // radios disabled.
        rbProduct.setChecked(true);

        rbFuel.setSelected(true);
        rbFuel.setEnabled(false);
        rbFuel.setChecked(true);
        rbNonFuel.setEnabled(false);
        fuelCard.setVisibility(View.VISIBLE);
        nonFuelCard.setVisibility(View.GONE);

        // The token arrives asynchronously and is written to "tokenid", so the reads at setTokenID
        // below may still see the previously stored value.
        getTokenID();

        // A non-empty "qrdata" means a QR was generated earlier and not cleared. Its decoded text
        // is sent to CheckQRData, and the answer arrives in onLoadedQRValidateSuccess, which may
        // open PreQRData.
        preferences = getSharedPreferences("mypre", Context.MODE_PRIVATE);
        String qrdata = preferences.getString("qrdata", "");
        Log.d("old qr data", qrdata);
        if (!qrdata.equalsIgnoreCase("")) {
            byte[] decodeBytes = Base64.getDecoder().decode(qrdata.getBytes());
            String str = new String(decodeBytes);
            CheckQRData(str);
        }



        dcDetails = new DCDetails();
        driver = new DCDriver();




        initToolbar();
        qrCard.setVisibility(View.GONE);
        nonFuelCard.setVisibility(View.GONE);
        spinnerFillType.setEnabled(false);

        // A stored mobile number takes precedence. The intent extra is used only when the stored
        // value is the empty default.
        String savedMobileNo = preferences.getString("mobile", "");
        String mobileNoIntent;

        if (savedMobileNo.equals("")) {
            mobileNoIntent = getIntent().getStringExtra("mobile");

        } else {
            mobileNoIntent = savedMobileNo;
        }

        String tokenID = preferences.getString("tokenid", "");

        driver.setTokenID(preferences.getString("tokenid", ""));
        driver.setPlateno(preferences.getString("plateno", ""));
        driver.setSerialID(preferences.getString("serialid", ""));
        driver.setCustid(preferences.getString("custid", ""));
        driver.setCustName(preferences.getString("custname", ""));
        driver.setDcMobileno(mobileNoIntent);
        // Starts the record load. The answer comes back through onLoadedSuccess or
        // onLoadedFailure.
        dcHomePresenter.getData(driver, "20");


        // The rbProduct state decides whether position indexes dcProductList or dcServiceList.
        // This works because both radios rebind spinnerProduct to the matching name list. Price
        // and line total are both set to the unit price, passed through parseDouble, so "12.50" is
        // shown as "12.5".
        spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (rbProduct.isChecked()) {
                    if (dcProductList.size() > 0) {
                        if (dcProductList.get(position).getPrice().toString() != null) {
                            txtNFPrice.setText("" + Double.parseDouble(dcProductList.get(position).getPrice().toString()));
                            txtTotal.setText("" + Double.parseDouble(dcProductList.get(position).getPrice().toString()));
                        }
                    }
                } else {
                    if (dcServiceList.size() > 0) {
                        if (dcServiceList.get(position).getPrice().toString() != null) {
                            txtNFPrice.setText("" + Double.parseDouble(dcServiceList.get(position).getPrice().toString()));
                            txtTotal.setText("" + Double.parseDouble(dcServiceList.get(position).getPrice().toString()));
                        }
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Nothing happens while dcProductList is empty. The service branch only reads an
                // index that lies inside dcServiceList.
                if (dcProductList.size() > 0) {
                    if (rbProduct.isChecked()) {
                        if (dcProductList.get(position).getPrice().toString() != null) {
                            txtNFPrice.setText("" + Double.parseDouble(dcProductList.get(position).getPrice().toString()));
                        }
                    } else {
                        if (position < dcServiceList.size() && dcServiceList.get(position).getPrice().toString() != null) {
                            txtNFPrice.setText("" + Double.parseDouble(dcServiceList.get(position).getPrice().toString()));
                        }
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerAllFleet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the placeholder, so it never triggers a request. A fresh adapter
                // set by LoadData starts at position 0, so rebinding after a reload does not fire
                // another request. Example: position 2 selects SerialID.get(1) and reloads the
                // record for that plate.
                if (position != 0) {
                    selectedPlateNo = position;
                    driver.setSerialID(SerialID.get(position - 1));
                    driver.setPlateno(parent.getSelectedItem().toString());
                    driver.setTokenID(preferences.getString("tokenid", ""));
                    dcHomePresenter.getData(driver, "20");

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //calculate non fuel total
        etNFQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is not a number, such as "", "-" or ".", counts as quantity 0.
                // Example: "3" at unit price 12.5 shows 37.5.
                Double qty;
                try {
                    qty = Double.parseDouble(etNFQty.getText().toString());
                } catch (NumberFormatException e) {
                    qty = 0.0;
                }
                Double unitPrice = Double.parseDouble(txtNFPrice.getText().toString());
                Double grandTotal = qty * unitPrice;
                txtTotal.setText("" + grandTotal);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initToolbar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_blue);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Digital Coupon");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title colour shows the value of ConstantData.CONNECTION: red for "N", blue for any
        // other value.
        if (ConstantData.CONNECTION.equals("N")) {
            myToolbar.setTitleTextColor(getResources().getColor(R.color.red_600));
        } else {
            myToolbar.setTitleTextColor(getResources().getColor(R.color.blue_500));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Clears the saved payload before restarting, so the new onCreate finds "qrdata" empty
            // and skips the validation call.
            case R.id.newQR:
                preferences.edit().putString("qrdata","").commit();
                finish();
                startActivity(getIntent());
                break;
            case R.id.notificationPage:
                startActivity(new Intent(DCHome.this, NotificationHistory.class));
                break;
            case R.id.logout:
                logoutDialog();
                break;
            default:
                break;

        }
        // Returns true for every item, including ones the switch does not handle.
        return true;
    }

    @OnClick({R.id.rbProduct, R.id.rbService, R.id.rbFuel, R.id.rbNonFuel, R.id.btnQRGenerator, R.id.btnClearQR, R.id.btnAddList, R.id.btnNonQR})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rbProduct:
                // spinnerProduct serves both products and services. Switching radios swaps its
                // adapter, and the add button is enabled only if the new list has entries.
                spinnerProduct.setSelection(0);
                ArrayAdapter<String> productAdapter = new ArrayAdapter<>(this, R.layout.custom_spinner_dropdown, productNameList);
                spinnerProduct.setAdapter(productAdapter);
                btnAddList.setEnabled(!productNameList.isEmpty());
                break;
            case R.id.rbService:
                // Rebinding spinnerProduct here makes its listener read prices from dcServiceList,
                // because rbProduct is now unchecked.
                ArrayAdapter<String> serviceAdapter = new ArrayAdapter<>(this, R.layout.custom_spinner_dropdown, serviceNameList);
                spinnerProduct.setAdapter(serviceAdapter);
                btnAddList.setEnabled(!serviceNameList.isEmpty());
                spinnerService.setSelection(0);
                break;
            case R.id.rbFuel:
                fuelCard.setVisibility(View.VISIBLE);
                nonFuelCard.setVisibility(View.GONE);
                break;
            case R.id.rbNonFuel:
                fuelCard.setVisibility(View.GONE);
                nonFuelCard.setVisibility(View.VISIBLE);
                // Asks the presenter for the catalogue of the current serial ID. The result
                // arrives in onLoadedProductSuccess.
                dcHomePresenter.LoadProducts(dcDetails.getSerialid());
                break;
            case R.id.btnNonQR:
                //check customer balance and non fuel quota
                Double remStationQuota = 0.0;
                // The QR is generated only if three checks pass, in order: balance minus remaining
                // and reserved non-fuel quota is positive, that headroom covers finalNFTota, and
                // the remaining non-fuel quota alone covers it. Example: balance 500, remaining
                // 200, reserved 50 gives 250. A total of 150 passes; a total of 220 fails the
                // third check and shows the dialog.
                Double remQuotaNF = (dcDetails.getCustBal() - Double.parseDouble(dcDetails.getDcRemquotavalue2()) - Double.parseDouble(dcDetails.getRsvQuota2()));
                if (remQuotaNF > 0) {
                    if (remQuotaNF >= finalNFTota) {
                        if (Double.parseDouble(dcDetails.getDcRemquotavalue2()) >= finalNFTota) {
                            nonfuelQRGen();
                            qrCard.setVisibility(View.VISIBLE);
                        } else {
                            ShowDialog();
                        }
                    } else {
                        ShowDialog();
                    }
                } else {
                    ShowDialog();
                }
                break;
            // Every line total is summed again from invDetails, so the counters are reset first.
            // ft is shown; finalNFTota is what the quota checks in btnNonQR use.
            case R.id.btnAddList:
                // The item name comes from the spinner, and the quantity is stored as the raw
                // field text. Price and total are passed through parseDouble, so each stored total
                // can be parsed again in the loop below.
                InvDetails invDetail = new InvDetails();
                invDetail.setItem(spinnerProduct.getSelectedItem().toString());
                invDetail.setPrice("" + Double.parseDouble(txtNFPrice.getText().toString()));
                invDetail.setQTY(etNFQty.getText().toString());
                invDetail.setTotal("" + Double.parseDouble(txtTotal.getText().toString()));
                invDetails.add(invDetail);
                invAdapter.notifyDataSetChanged();
                Double ft = 0.0;
                finalNFTota = 0;
                for (int i = 0; i < invDetails.size(); i++) {
                    ft += Double.parseDouble(invDetails.get(i).getTotal());
                    finalNFTota += Double.parseDouble(invDetails.get(i).getTotal());
                }
                txtFinalTotal.setText(ft + " SAR");
                break;
            case R.id.btnClearQR:
                // Also clears the saved payload, so the next onCreate skips QR validation.
                qrCard.setVisibility(View.GONE);
                preferences.edit().putString("qrdata","").commit();
                break;
            case R.id.btnQRGenerator:
                // Only quota classes "0" and "1" are handled. Any other value makes the button do
                // nothing.
                if (dcDetails.getQuotaClass().equals("0")) {
                    Double remQuota = dcDetails.getCustBal() - Double.parseDouble(dcDetails.getDcRemquotavalue()) - dcDetails.getRsvQty();
                    Double qty = Double.parseDouble(etQty.getText().toString());
                    Double rsvQty = dcDetails.getRsvQty();
                    Double remainQuota = Double.parseDouble(dcDetails.getDcRemquotavalue());
                    Double availableQuota = 100.0 - remainQuota - rsvQty;

                    // Class "0" needs both 100 minus the reserved quantity and the remaining quota
                    // minus the reserved quantity to be at least qty. Example: reserved 10,
                    // remaining 60. A qty of 40 passes (90 and 50). A qty of 55 fails the second
                    // check and shows the dialog.
                    if (((100.0 - rsvQty) >= qty)) {
                        if (((remainQuota - rsvQty) >= qty)) {
                            fuelQRGen();
                            qrCard.setVisibility(View.VISIBLE);
                        } else {
                            ShowDialog();
                        }
                    } else {
                        ShowDialog();
                    }


                } else if (dcDetails.getQuotaClass().equals("1")) {
                    Double qty = Double.parseDouble(etQty.getText().toString());
                    Double rsvQty = dcDetails.getRsvQty();
                    Double remainQuota = Double.parseDouble(dcDetails.getDcRemquotavalue());
                    // Class "1" subtracts the reserved quantity once for availableQuota and again
                    // for the term multiplied by STNunitPrice. Example: remaining 60 and reserved
                    // 10 give an available quota of 50, so qty must be at most 50 and at most the
                    // adjusted balance.
                    Double availableQuota = remainQuota - rsvQty;
                    Double availableQuota2 = availableQuota - rsvQty;
                    Double custBal = dcDetails.getCustBal() - (availableQuota2 * STNunitPrice);

                    if (custBal >= qty) {
                        if (availableQuota >= qty) {
                            fuelQRGen();
                            qrCard.setVisibility(View.VISIBLE);
                        } else {
                            ShowDialog();
                        }
                    } else {
                        ShowDialog();
                    }

                }
                break;
        }
    }

    public void fuelQRGen() {


        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // The QR side is three quarters of the shorter screen side. Example: 1080 by 2340 gives
        // 810.
        int smallestDimension = width < height ? width : height;
        smallestDimension = smallestDimension * 3 / 4;

        //QRGenerate automatically
        String UUIDref = UUID.randomUUID().toString();
        int max = 999999;
        // nextInt(999999) returns 0 to 999998. The same number is shown on screen and appended as
        // the last payload field.
        int rand = new SecureRandom().nextInt(max);
        txtSecCode.setText("" + rand);
        //UUID + '#' + custid + '#' + mobileno + '#' + Plateno + '#' + txttype + '#' + required_fueltype + '#' + amount + '#'  + general fill/full fill + '#' + remaining quota + '#' + serial id + '#' + station no + '#' + security code
        String QrDataStr = UUIDref + '#' + dcDetails.getCustId() + '#' + dcDetails.getDcMobileno() + '#' + txtPlateNo1.getText().toString() + '#' + "FUEL" + '#'
                + txtFuelType.getSelectedItem().toString() + '#' + etQty.getText().toString() + '#' + spinnerFillType.getSelectedItem() + '#' + dcDetails.getDcRemquotavalue() + '#'
                + dcDetails.getSerialid() + '#' + Station_no + '#' + rand;
        // The payload bytes use the platform default charset. The Base64 text is both the QR
        // content and the value saved under "qrdata", which onCreate and decodeQRData decode back.
        String encodedData = Base64.getEncoder().encodeToString(QrDataStr.getBytes());
        qrgEncoder = new QRGEncoder(encodedData, null, "TEXT_TYPE", smallestDimension);
        try {
            bitmap = qrgEncoder.encodeAsBitmap();
            customeQR(bitmap);
            // After a successful encode, every view under parent_lay is disabled so the inputs
            // cannot change while the code is shown. Only after that is the payload saved.
            DisableView(parent_lay, false);
            preferences.edit().putString("qrdata",encodedData).commit();

        } catch (WriterException e) {
            Log.e("Tag", e.toString());
        }
    }

    public void nonfuelQRGen() {


        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        int smallestDimension = width < height ? width : height;
        smallestDimension = smallestDimension * 3 / 4;

        //QRGenerate automatically
        String UUIDref = UUID.randomUUID().toString();
        // The invoice lines become a JSON array that forms the last field of the payload.
        // decodeQRData parses it back from index 8.
        String array = (new Gson()).toJson(invDetails);

        //UUID + '#' + custid + '#' + mobileno + '#' + Plateno + '#' + txttype + '#' + SelectedCompany + '#'  + remaining quota + '#' + SerialID + '#' + product_service list as Json array
        String QrDataStr = UUIDref + '#' + dcDetails.getCustId() + '#' + dcDetails.getDcMobileno() + '#' + txtPlateNo.getText().toString() + '#' + "NONFUEL" + '#'
                + spinnerCompany.getSelectedItem() + '#' + dcDetails.getDcRemquotavalue() + '#'
                + dcDetails.getSerialid() + '#' + array;
        String encodedData = Base64.getEncoder().encodeToString(QrDataStr.getBytes());
        qrgEncoder = new QRGEncoder(encodedData, null, "TEXT_TYPE", smallestDimension);
        Map<EncodeHintType, ErrorCorrectionLevel> hintMap = new HashMap<EncodeHintType, ErrorCorrectionLevel>();
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        try {
            bitmap = qrgEncoder.encodeAsBitmap();
            customeQR(bitmap);
            DisableView(parent_lay, false);
            preferences.edit().putString("qrdata",encodedData).commit();
        } catch (WriterException e) {
            Log.e("Tag", e.toString());
        }
    }

    @Override
    public void onLoadedSuccess(DCDetails dcDetails) {

        // "YES", compared without case, accepts the record. Any other value clears all stored
        // preferences and sends the user back to phone verification.
        if (dcDetails.getValid().equalsIgnoreCase("YES")) {
            getLastLocation();

            // When a reserved quota exists, LoadData fills the screen at once and the dialog
            // appears on top of it. "Yes" asks the presenter to cancel the reservation, and the
            // answer reloads through onLoadedCancelSuccess. "No" applies the same record again.
            if (dcDetails.getRsvQuota() > 0) {


                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                final View alertLayout = inflater.inflate(R.layout.dialog_revesved_value, null);

                dialog.setCancelable(false);
                Button btYes = alertLayout.findViewById(R.id.bt_yes);
                Button btNo = alertLayout.findViewById(R.id.bt_no);


                dialog.setView(alertLayout);
                AlertDialog alertDialog = dialog.create();
                alertDialog.setCanceledOnTouchOutside(false);
                btYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        dcHomePresenter.cancelreservedQuota(dcDetails, "2");

                    }
                });
                btNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadData(dcDetails);
                        alertDialog.dismiss();
                    }
                });
                LoadData(dcDetails);
                alertDialog.show();

            } else {
                LoadData(dcDetails);
            }


        } else {
            Toast.makeText(this, "Not valid Mobile Number", Toast.LENGTH_SHORT).show();
            preferences.edit().clear().commit();
            startActivity(new Intent(DCHome.this, DCPhoneVerification.class));
            finish();
        }

    }

    @Override
    public void onLoadedFailure(String error) {
        // Any failure of the record load only shows a toast. The screen keeps whatever it showed
        // before.
        Toast.makeText(this, "Fail WebService 2", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadedSuccessDriver(DCDriver dcDriver) {
        // A response that is not "YES" is ignored. On "YES" the returned object is refilled from
        // stored preferences and used for a new record load, which ends in onLoadedSuccess.
        if (dcDriver.getValid().equalsIgnoreCase("YES")) {
            driver.setDcMobileno(dcDriver.getDcMobileno());
            dcDriver.setTokenID(preferences.getString("tokenid", ""));
            dcDriver.setPlateno(preferences.getString("plateno", ""));
            dcDriver.setSerialID(preferences.getString("serialid", ""));
            dcDriver.setCustid(preferences.getString("custid", ""));
            dcDriver.setCustName(preferences.getString("custname", ""));
            dcDriver.setDcMobileno(preferences.getString("mobileno", ""));
            dcHomePresenter.getData(dcDriver, "20");

        }
    }

    @Override
    public void onLoadedFailureDriver(String errorMsg) {
        Toast.makeText(this, "Fail WebService", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadedCancelSuccess(DCDetails dcDetails) {
        // Rebuilds the request from the returned record and the stored token, then reloads. If the
        // reloaded record still has a reserved quota, onLoadedSuccess shows the reservation dialog
        // again.
        driver.setDcMobileno(dcDetails.getDcMobileno());
        driver.setCustid(dcDetails.getCustId());
        driver.setCustName(dcDetails.getCustName());
        driver.setPlateno(dcDetails.getPlateno());
        driver.setSerialID(dcDetails.getSerialid().toString());
        driver.setTokenID(preferences.getString("tokenid", ""));
        dcHomePresenter.getData(driver, "20");
    }

    @Override
    public void onLoadedcancelFailure(String error) {

    }

    @Override
    public void onLoadedQRValidateSuccess(String status) {
        // Compared without case, "FILLED" and "CANCELED" keep this screen. Any other status opens
        // PreQRData and closes this activity.
        if (status.equalsIgnoreCase("FILLED")) {

        } else if (status.equalsIgnoreCase("CANCELED")) {

        } else {
            startActivity(new Intent(DCHome.this, PreQRData.class));
            finish();

        }
    }

    @Override
    public void onLoadedQRValidateFailure(String error) {

    }

    @Override
    public void onLoadedProductSuccess(List<DCItems> dcItemsList) {
        productNameList.clear();
        productCodeList.clear();
        companyCodeList.clear();
        companyNameListP.clear();
        companyNameListS.clear();
        serviceNameList.clear();
        serviceCodeList.clear();
        dcServiceList.clear();
        // These lists are cleared before the new catalogue is read. dcProductList is cleared
        // later, in the company listener.
        CompS_WO_Duplicates = new ArrayList<>();


        for (int i = 0; i < dcItemsList.size(); i++) {
            companyNameListP.add(dcItemsList.get(i).getCompanyName());
            companyCodeList.add(dcItemsList.get(i).getCompanyCode());

        }
        // Company names are deduplicated in first-seen order and bound to spinnerCompany.
        List<String> CompP_WO_Duplicates = removeDuplicates(companyNameListP);
        ArrayAdapter<String> arrayAdapterCom = new ArrayAdapter<>(this, R.layout.custom_spinner_dropdown, CompP_WO_Duplicates);
        spinnerCompany.setAdapter(arrayAdapterCom);


        // The spinner reports its initial selection through this listener, so the first company's
        // items are loaded without user action. Items with type "P", compared without case, go to
        // the product lists and every other type goes to the service lists.
        spinnerCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedCompany = parent.getSelectedItem().toString();
                productNameList.clear();
                dcProductList.clear();
                serviceNameList.clear();
                dcServiceList.clear();
                for (int i = 0; i < dcItemsList.size(); i++) {
                    if (dcItemsList.get(i).getCompanyName().equals(selectedCompany)) {
                        if (dcItemsList.get(i).getItemType().equalsIgnoreCase("P")) {
                            productNameList.add(dcItemsList.get(i).getItemDesc());
                            productCodeList.add(dcItemsList.get(i).getItemCode());
                            dcProductList.add(dcItemsList.get(i));
                        } else {
                            serviceNameList.add(dcItemsList.get(i).getItemDesc());
                            serviceCodeList.add(dcItemsList.get(i).getItemCode());
                            dcServiceList.add(dcItemsList.get(i));
                        }
                        companyCodeList.add(dcItemsList.get(i).getCompanyCode());
                    }
                }
                ArrayAdapter<String> arrayAdapterCom = new ArrayAdapter<>(DCHome.this, R.layout.custom_spinner_dropdown, rbProduct.isChecked() ? productNameList : serviceNameList);
                spinnerProduct.setAdapter(arrayAdapterCom);
                // Price and total are reset to "0" so the quantity watcher and btnAddList can
                // still parse them after the item list changes.
                txtNFPrice.setText("0");
                txtTotal.setText("0");
                btnAddList.setEnabled(!arrayAdapterCom.isEmpty());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onLoadedProductFailure(String error) {

    }

    private void getTokenID() {

        // On a failed token task the method only logs. "tokenid" keeps its previous value.
        String[] token = {""};
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String msg_token = task.getResult();
                // Later reloads (the fleet spinner and onLoadedCancelSuccess) read "tokenid"
                // again, so they pick up a token stored here after onCreate.
                preferences.edit().putString("tokenid", msg_token).commit();
                Log.d("", "msg_token received");


            }
        });

    }

    /**
     * Shared by every failed quota check in onClick. It cannot be cancelled or dismissed by
     * touching outside, so only the button closes it.
     */
    private void ShowDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View alertLayout = inflater.inflate(R.layout.dialog_insufficient_balance, null);
        dialog.setCancelable(false);
        Button btOK = alertLayout.findViewById(R.id.bt_yes);
        dialog.setView(alertLayout);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void LoadData(DCDetails dcDetail) {
        dcDetails = dcDetail;
        dcItemsList.clear();
        // The catalogue always starts with this single priced-at-zero product. Its company code is
        // set twice and ends as "001".
        DCItems notItem = new DCItems();
        notItem.setCompanyCode("test");
        notItem.setCompanyCode("001");
        notItem.setItemType("P");
        notItem.setItemCode("001");
        notItem.setItemDesc("No Item");
        notItem.setPrice("0");
        dcItemsList.add(notItem);

        dcPlateNoList.clear();
        stationNameList.clear();
        // A record with no plates gets a placeholder plate. cardViewFleet is shown only when more
        // than one plate exists, so one real plate or the placeholder hides the fleet picker.
        if (dcDetails.getPlateList().size() > 0) {
            dcPlateNoList.addAll(dcDetails.getPlateList());
        } else {
            DCFleets notPlate = new DCFleets();
            notPlate.setPlateNo("1234ABC");
            notPlate.setSerialID("test");
            dcPlateNoList.add(notPlate);
        }

        PlateNoList.clear();
        SerialID.clear();
        PlateNoList.add("Select Plate No");


        productNameList.clear();
        productCodeList.clear();
        companyCodeList.clear();
        companyNameListP.clear();
        companyNameListS.clear();
        serviceNameList.clear();
        serviceCodeList.clear();
        dcServiceList.clear();

        dcProductList.clear();
        // Types "F" and "A" both lock the screen in fuel mode. "N" switches to non-fuel and
        // enables its radio. Any other value leaves the radios and cards as they were.
        if (dcDetails.getDcType().equalsIgnoreCase("F")) {
            rbFuel.setSelected(true);
            rbFuel.setEnabled(false);
            rbFuel.setChecked(true);
            rbNonFuel.setEnabled(false);
            fuelCard.setVisibility(View.VISIBLE);
            nonFuelCard.setVisibility(View.GONE);
        } else if (dcDetails.getDcType().equalsIgnoreCase("N")) {
            rbFuel.setSelected(false);
            rbNonFuel.setSelected(true);
            rbFuel.setEnabled(false);
            rbNonFuel.setEnabled(true);
            rbNonFuel.setChecked(true);
            fuelCard.setVisibility(View.GONE);
            nonFuelCard.setVisibility(View.VISIBLE);
        } else if (dcDetails.getDcType().equalsIgnoreCase("A")) {
            rbFuel.setSelected(true);
            rbFuel.setEnabled(false);
            rbFuel.setChecked(true);
            rbNonFuel.setEnabled(false);
            fuelCard.setVisibility(View.VISIBLE);
            nonFuelCard.setVisibility(View.GONE);
        }


        // The fill-type spinner is disabled in onCreate, so this fixed selection is the value the
        // fuel payload carries.
        spinnerFillType.setSelection(1);

        CompS_WO_Duplicates = new ArrayList<>();
        for (int i = 0; i < dcItemsList.size(); i++) {
            companyNameListS.add(dcItemsList.get(i).getCompanyName());
            LinkedHashSet<String> CompS_WO_Duplicates = new LinkedHashSet<>(companyNameListS);

            // Items with type "P" fill the product lists and all others fill the service lists,
            // keeping name, code and DCItems indexes aligned.
            if (dcItemsList.get(i).getItemType().equalsIgnoreCase("P")) {
                productNameList.add(dcItemsList.get(i).getItemDesc());
                productCodeList.add(dcItemsList.get(i).getItemCode());
                companyCodeList.add(dcItemsList.get(i).getCompanyCode());
                dcProductList.add(dcItemsList.get(i));
            } else {
                serviceNameList.add(dcItemsList.get(i).getItemDesc());
                serviceCodeList.add(dcItemsList.get(i).getItemCode());
                companyCodeList.add(dcItemsList.get(i).getCompanyCode());
                dcServiceList.add(dcItemsList.get(i));

            }


        }

        if (dcPlateNoList.size() > 1) {
            cardViewFleet.setVisibility(View.VISIBLE);
        } else {
            cardViewFleet.setVisibility(View.GONE);
        }

        // Plates are appended after the placeholder, so plate i sits at PlateNoList position i + 1
        // and its serial at SerialID position i.
        for (int i = 0; i < dcPlateNoList.size(); i++) {
            PlateNoList.add(dcPlateNoList.get(i).getPlateNo());
            SerialID.add(dcPlateNoList.get(i).getSerialID());
        }


        ArrayAdapter<String> arrayAdapterCom = new ArrayAdapter<>(this, R.layout.custom_spinner_dropdown, CompS_WO_Duplicates);
        ArrayAdapter<String> arrayAdapterS = new ArrayAdapter<>(this, R.layout.custom_spinner_dropdown, serviceNameList);
        ArrayAdapter<String> arrayAdapterP = new ArrayAdapter<>(this, R.layout.custom_spinner_dropdown, productNameList);
        ArrayAdapter<String> arrayPlates = new ArrayAdapter<>(this, R.layout.custom_spinner_dropdown, PlateNoList);
        ArrayAdapter<String> arrayAdapterStations = new ArrayAdapter<>(this, R.layout.custom_spinner_dropdown, stationNameList);


        txtCustID.setText(dcDetails.getCustId() + " - " + dcDetails.getCompanyName());
        txtNCustID.setText(dcDetails.getCustId() + " - " + dcDetails.getCompanyName());
        txtCustname.setText(dcDetails.getCustName());
        txtNCustname.setText(dcDetails.getCustName());
        txtPlateNo.setText(dcDetails.getPlateno());
        txtPlateNo1.setText(dcDetails.getPlateno());

        // A missing fuel type leaves the spinner editable. DIESEL, PETROL91 and PETROL95 select
        // positions 0, 1 and 2 and then lock it. Any other non-empty value locks it at its current
        // selection.
        if (dcDetails.getFueltype() == null || dcDetails.getFueltype().equals("")) {
            txtFuelType.setEnabled(true);
        } else {
            if (dcDetails.getFueltype().equals("DIESEL")) {
                txtFuelType.setSelection(0);
            } else if (dcDetails.getFueltype().equals("PETROL91")) {
                txtFuelType.setSelection(1);
            } else if (dcDetails.getFueltype().equals("PETROL95")) {
                txtFuelType.setSelection(2);
            }
            txtFuelType.setEnabled(false);
        }

        //Non Fuel
        txtNFRemainQouta.setText("" + (Double.parseDouble(dcDetails.getDcRemquotavalue2()) - Double.parseDouble(dcDetails.getRsvQuota2())));
        txtNFQuotaValue.setText("" + Double.parseDouble(dcDetails.getDcQuotavalue2()));
        //Fuel
        txtQuotaValue.setText("" + Double.parseDouble(dcDetails.getDcQuotavalue()));
        txtRemainQouta.setText("" + (Double.parseDouble(dcDetails.getDcRemquotavalue()) - dcDetails.getRsvQty()));

        spinnerCompany.setAdapter(arrayAdapterCom);
        spinnerProduct.setAdapter(arrayAdapterP);
        spinnerService.setAdapter(arrayAdapterP);
        spinnerStation.setAdapter(arrayAdapterStations);
        spinnerAllFleet.setAdapter(arrayPlates);
    }


    private void validateQRFuel(String UUIDref, String mobileno, String plateno, String qty, String serialid) {
        // Sends the fuel validation request asynchronously. Either outcome is only shown as a
        // toast and logged.
        Retrofit retrofit = Retro.getClientDevice();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<String> call = apiInterface.validateQRValueFuel(Utils.API_USERNAME, Utils.API_PASSWORD, UUIDref, mobileno, serialid, plateno, qty, "FUEL");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Toast.makeText(DCHome.this, "response : " + response.message(), Toast.LENGTH_SHORT).show();
                Log.d("response ", response.toString());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(DCHome.this, "response : " + t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("response err ", t.getMessage());
            }
        });

    }

    private void validateQRNonFuel(String UUIDref, String mobileno, String serialid) {
        // Sends the non-fuel validation request asynchronously. Both callbacks ignore the outcome.
        Retrofit retrofit = Retro.getClientDevice();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<String> call = apiInterface.validateQRValueNonFuel(Utils.API_USERNAME, Utils.API_PASSWORD, UUIDref, mobileno, serialid, "FUEL");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void decodeQRData(String En_QR) {
        // Reads the payload back by field index after Base64 decoding and splitting on '#'. Fuel
        // payloads use indexes 5 to 10. Other payloads use index 5 for the company, 7 for the
        // serial ID and 8 for the JSON array of lines, and any parsing error is only logged.
        byte[] decodeBytes = Base64.getDecoder().decode(En_QR.getBytes());
        String strarray[] = (new String(decodeBytes)).split("#");

        String custid = strarray[1];
        String mobileno = strarray[2];
        String plateno = strarray[3];

        String type = strarray[4];

        if (strarray[4].equalsIgnoreCase("FUEL")) {
            String fueltype = strarray[5];
            String amount = strarray[6];
            String fillType = strarray[7];
            String equin_Serial_id = strarray[9];
            String station = strarray[10];


        } else {
            try {
                String company = strarray[5];
                String serial_id = strarray[7];

                ArrayList<InvDetails> mListInvDetails = new ArrayList<>();
                JSONArray productServicejson = new JSONArray(strarray[8]);
                for (int i = 0; i < productServicejson.length(); i++) {
                    JSONObject inv = productServicejson.getJSONObject(i);
                    InvDetails imDetail = new InvDetails();
                    imDetail.setItem(inv.getString("Item"));
                    imDetail.setQTY(inv.getString("QTY"));
                    imDetail.setPrice(inv.getString("Price"));
                    imDetail.setTotal(inv.getString("Total"));
                    mListInvDetails.add(imDetail);
                }

            } catch (Exception e) {
                Log.d("Array Error ", e.getMessage());
            }

        }
    }

    private void CheckQRData(String decQr) {
        // Index 0 is the UUID that fuelQRGen and nonfuelQRGen put first. Only that field is sent
        // to the presenter.
        String strarray[] = decQr.split("#");

        String uuid = strarray[0];
        dcHomePresenter.QRValidate(uuid, "22");
    }


    private void customeQR(Bitmap bitmap) {
        // The app logo is merged onto the centre of the QR image before it is displayed.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.logo);

        Bitmap mutableBitmap = mergeBitmaps(icon, bitmap);

        imgQRCode.setImageBitmap(mutableBitmap);
    }

    public Bitmap mergeBitmaps(Bitmap overlay, Bitmap bitmap) {

        // The new bitmap has the QR's size and config. The overlay is scaled to a quarter of its
        // width and a sixth of its height and then centred. Example: 810 by 810 gives a 202 by 135
        // logo drawn at (304, 337).
        Bitmap combinedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(combinedBitmap);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        canvas.drawBitmap(bitmap, new Matrix(), null);

        Bitmap centre = Bitmap.createScaledBitmap(overlay, canvasWidth / 4, canvasHeight / 6, true);
        canvas.drawBitmap(centre, (canvas.getWidth() - centre.getWidth()) / 2, (canvas.getHeight() - centre.getHeight()) / 2, null);

        return combinedBitmap;
    }


    private void DisableView(View view, boolean disableValue) {
        // Sets the flag on the view and, through recursion, on every descendant. The QR methods
        // pass false, which disables the whole form.
        view.setEnabled(disableValue);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View childView = viewGroup.getChildAt(index);
                DisableView(childView, disableValue);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dc_menu, menu);

        return super.onCreateOptionsMenu(menu);

    }

    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        // Location is read only when both permissions are granted and the GPS or network provider
        // is on. Otherwise the user gets a toast or a permission request, and a grant calls this
        // method again.
        if (checkPermissions()) {
            if (isLocationEnabled()) {


                mFusedLocationClient.getLastLocation().addOnCompleteListener(
                        new OnCompleteListener<Location>() {
                            @SuppressLint("LongLogTag")
                            @Override
                            public void onComplete(@NonNull Task<Location> task) {
                                Location location = task.getResult();
                                // A null last location leads to requestNewLocationData. A non-null
                                // one updates currentLat and currentLong.
                                if (location == null) {
                                    requestNewLocationData();
                                } else {
                                    currentLat = location.getLatitude();
                                    currentLong = location.getLongitude();
                                }
                            }
                        }
                );

            } else {
                Toast.makeText(this, "Please turn on your location...", Toast.LENGTH_LONG).show();
            }
        } else {
            requestPermissions();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestNewLocationData() {
        // Configures a high-accuracy request for one update, with intervals in milliseconds, and
        // gets the location client again.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

    }

    private boolean checkPermissions() {
        // Returns true only when both coarse and fine location are granted.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_ID);
    }

    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ID) {
            // Only the first result, coarse location, is checked before trying again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location is refreshed on every resume where permission is already held, separately from
        // the call made in onLoadedSuccess.
        if (checkPermissions()) {
            getLastLocation();
        }
    }

    private void logoutDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View alertLayout = inflater.inflate(R.layout.dialog_logout_confirmation, null);
        dialog.setCancelable(false);
        Button btOK = alertLayout.findViewById(R.id.bt_ok);
        Button btClose = alertLayout.findViewById(R.id.bt_close);
        dialog.setView(alertLayout);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Clears every stored key, including "qrdata" and "tokenid", before returning to
                // InitialActivity. "Close" only dismisses the dialog.
                preferences.edit().clear().commit();
                //start activity
                startActivity(new Intent(DCHome.this, InitialActivity.class));
                finish();

            }
        });

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
