/*
 * Rebuilds a pre-QR screen from a '#'-separated record stored Base64-encoded under "qrdata" in the
 * "mypre" preferences, and draws the stored string as a QR code with a logo in its centre.
 * onCreate decodes the record, and decodeQRData splits it by position, showing fuel details when
 * field 4 is FUEL and otherwise a priced item list parsed from JSON. The new-entry button and both
 * presenter callbacks clear "qrdata" and open DCHome with a mobile number. A FILLED or CANCELED
 * status from onLoadedSuccess leaves the screen; any other status redraws it from the same record.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.PreQR;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Adapter.InvAdapter;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.DCHome;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.InvDetails;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the contract's View callbacks so the presenter can report the transaction status back
 * to this screen.
 */
public class PreQRData extends AppCompatActivity implements IPreQRContract.View {

    @BindView(R.id.txtServiceType)
    TextView txtServiceType;
    @BindView(R.id.txtPlateNo)
    TextView txtPlateNo;
    @BindView(R.id.txtFuelType)
    TextView txtFuelType;
    @BindView(R.id.txtRemainQouta)
    TextView txtRemainQouta;
    @BindView(R.id.btnNewEntry)
    Button btnNewEntry;
    /**
     * Set by position from the split record: field 0 is TRXID, 1 CUSTID, 2 MOBILE, 3 PLATE, 4
     * SERVICE_TYPE, and for fuel records 9 is SERIALID.
     */
    String TRXID = "";
    String CUSTID = "";
    String MOBILE = "";
    String PLATE = "";
    String SERVICE_TYPE = "";
    String SUBSERVICE_TYPE = "";
    String SERIALID = "";

    @BindView(R.id.etQty)
    TextView etQTY;
    @BindView(R.id.txtFillType)
    TextView txtFillingType;
    @BindView(R.id.lay_FuelType)
    ConstraintLayout layFuelType;
    @BindView(R.id.txtRemainignQuota)
    TextView txtRemainignQuota;
    @BindView(R.id.txtSecCode)
    TextView txtSecCode;
    @BindView(R.id.lay_remainingquota)
    ConstraintLayout layRemainingquota;
    @BindView(R.id.lay_fillingqty)
    ConstraintLayout layFillingqty;
    @BindView(R.id.txtCompanyName)
    TextView txtCompanyName;
    @BindView(R.id.lay_CompanyName)
    ConstraintLayout layCompanyName;
    @BindView(R.id.lay_ItemList)
    ConstraintLayout lay_ItemList;
    PreQRPresenter presenter;
    /**
     * The "mobile" intent extra; onClick passes it on only when the "mobile" preference is empty,
     * and it is null if the extra was absent.
     */
    String mobile = "";
    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;
    @BindView(R.id.recyclerInvList)
    RecyclerView recyclerInvList;
    /**
     * Rows parsed from the item JSON in decodeQRData; the list is handed to InvAdapter, which
     * displays it.
     */
    ArrayList<InvDetails> invDetailList = new ArrayList<>();
    InvAdapter invAdapter;
    ArrayList<InvDetails> invDetails;
    @BindView(R.id.txtGTotal)
    TextView txtGTotal;
    @BindView(R.id.lay_main)
    ConstraintLayout layMain;
    @BindView(R.id.qrCard)
    View qrCard;
    SharedPreferences preferences;
    /**
     * The decoded record is kept here so onLoadedSuccess can redraw the screen without reading
     * preferences again.
     */
    String QRData = "";
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_qr_data);
        ButterKnife.bind(this);
        mobile = getIntent().getStringExtra("mobile");
        presenter = new PreQRPresenter(this);
        preferences = getSharedPreferences("mypre", Context.MODE_PRIVATE);
        String data = preferences.getString("qrdata", "");
        byte[] decodedBytes = Base64.getDecoder().decode(data);
        // new String(byte[]) uses the platform default charset to turn the decoded bytes into
        // text.
        QRData = new String(decodedBytes);
        decodeQRData(QRData);

    }


    /**
     * The number passed on is the stored "mobile" preference when it is non-empty, otherwise this
     * activity's own extra. commit() writes the cleared "qrdata" synchronously, so the empty value
     * is saved before DCHome starts.
     */
    @OnClick({R.id.btnNewEntry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNewEntry:
                Intent intent = new Intent(PreQRData.this, DCHome.class);
               if(preferences.getString("mobile","").equalsIgnoreCase("")){
                   intent.putExtra("mobile",mobile);
               }else{
                   intent.putExtra("mobile",preferences.getString("mobile",""));
               }

                preferences.edit().putString("qrdata", "").commit();

                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Takes the transaction id from the first '#' field and asks the presenter to validate it; the
     * answer is expected through onLoadedSuccess or onLoadedFailure.
     */
    private void CheckQRData(String qrData) {
        TRXID = qrData.split("#")[0];
        presenter.QRValidate(TRXID, "22");
    }

    /**
     * Reads fields by fixed index, so a fuel record needs at least 12 fields (it reads index 11),
     * and any other record needs at least 9; a shorter record throws
     * ArrayIndexOutOfBoundsException. For fuel, fields 5 to 8 are fuel type, quantity, filling
     * type and remaining quota, and 11 is the security code.
     */
    private void decodeQRData(String qrData) {
        layMain.setVisibility(View.VISIBLE);
        // String.split drops trailing empty strings, so a record ending in empty fields yields a
        // shorter array than its count of '#' separators suggests.
        String[] output = qrData.split("#");
        TRXID = output[0];
        CUSTID = output[1];
        MOBILE = output[2];
        PLATE = output[3];
        SERVICE_TYPE = output[4];
        txtPlateNo.setText(PLATE);

        // equalsIgnoreCase means "fuel" or "Fuel" also choose the fuel layout. This branch leaves
        // the remaining-quota layout at its layout visibility.
        if (SERVICE_TYPE.equalsIgnoreCase("FUEL")) {
            layFillingqty.setVisibility(View.VISIBLE);
            lay_ItemList.setVisibility(View.GONE);
            layFuelType.setVisibility(View.VISIBLE);
            layCompanyName.setVisibility(View.GONE);
            String fuelType = output[5];
            String qty = output[6];
            String fillingtype = output[7];
            String remaingquota = output[8];
            SERIALID = output[9];
            String seccode = output[11];

            txtSecCode.setText(seccode);
            txtFuelType.setText(fuelType);
            txtRemainignQuota.setText(remaingquota);
            txtFillingType.setText(fillingtype);
            etQTY.setText(qty);


        } else {
            // Non-fuel records use field 5 as a company name and field 8 as a JSON array of items.
            layRemainingquota.setVisibility(View.GONE);
            lay_ItemList.setVisibility(View.VISIBLE);


            try {
                // Each element needs the keys Item, QTY, Price and Total. For example, Totals of
                // "10.5" and "4.5" give gtotal 15.0, shown as "15.0 SAR".
                JSONArray myjsonArray = new JSONArray(output[8]);
                Double gtotal =0.00;
                for (int i = 0; i < myjsonArray.length(); i++) {
                    JSONObject jObject = myjsonArray.getJSONObject(i);
                    InvDetails invDetails = new InvDetails();
                    invDetails.setItem(jObject.getString("Item"));
                    invDetails.setQTY(jObject.getString("QTY"));
                    invDetails.setPrice(jObject.getString("Price"));
                    invDetails.setTotal(jObject.getString("Total"));
                    gtotal = gtotal + Double.parseDouble(jObject.getString("Total"));
                    invDetailList.add(invDetails);
                }
                txtGTotal.setText(gtotal+" SAR");

                Log.d("result2 : ", "" + output[8]);
            } catch (Exception e) {
                Log.d("Array Error ", e.getMessage());
            }


            layFillingqty.setVisibility(View.GONE);
            layFuelType.setVisibility(View.GONE);
            layCompanyName.setVisibility(View.VISIBLE);
            String compname = output[5];
            txtServiceType.setText(SERVICE_TYPE);
            txtCompanyName.setText(compname);




            // Built after the try block, so the list shows whatever rows were parsed even when the
            // JSON failed partway through.
            invAdapter = new InvAdapter(invDetailList, PreQRData.this);
            mLayoutManager = new LinearLayoutManager(this);
            recyclerInvList.setLayoutManager(mLayoutManager);
            recyclerInvList.setAdapter(invAdapter);


        }

        // Runs for both record types, after the detail views are filled.
        LoadPreQRCodeImage();

    }

    /**
     * Encodes the preference value as stored, the Base64 text rather than the decoded record, and
     * does nothing when it is empty. The QR side is three quarters of the shorter screen side: a
     * 1080 x 2340 screen gives 1080 * 3 / 4 = 810 pixels.
     */
    private void LoadPreQRCodeImage() {
        String qrData = preferences.getString("qrdata", "");
        if(!qrData.equals("")){
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();

            Point point = new Point();
            display.getSize(point);

            int width = point.x;
            int height= point.y;

            int smallerDimension = width < height ? width : height;
            smallerDimension = smallerDimension*3/4;

            qrgEncoder = new QRGEncoder(qrData, null, "TEXT_TYPE",smallerDimension);

            // get the bitmap
            try {
                // On WriterException the image view keeps its previous content, yet the card below
                // is still made visible.
                bitmap = qrgEncoder.encodeAsBitmap();
                customeQR(bitmap);
            } catch (WriterException e) {
                // log exception
                Log.e("Tag", e.toString());
            }
            qrCard.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onLoadedSuccess(String trnstatus) {

        // Statuses are matched ignoring case; FILLED or CANCELED clears the stored record and
        // returns to DCHome.
        if (trnstatus.equalsIgnoreCase("FILLED") || trnstatus.equalsIgnoreCase("CANCELED")) {
            Intent intent = new Intent(PreQRData.this, DCHome.class);
            intent.putExtra("mobile",preferences.getString("mobile",""));
            preferences.edit().putString("qrdata", "").commit();
            startActivity(intent);
            finish();
        } else {
            // Any other status keeps the record and redraws from the copy decoded in onCreate.
            decodeQRData(QRData);
        }
    }

    @Override
    public void onLoadedFailure(String error) {
        // The error text from the presenter is not shown; the user always sees the same fixed
        // message before returning to DCHome.
        Toast.makeText(PreQRData.this, "Wrong Pre QR Data", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(PreQRData.this, DCHome.class);
        intent.putExtra("mobile",preferences.getString("mobile",""));
        preferences.edit().putString("qrdata","").commit();
        startActivity(intent);
        finish();

    }

    /**
     * Both are set by LoadPreQRCodeImage on each successful encode.
     */
    QRGEncoder qrgEncoder;
    Bitmap bitmap;
    private void customeQR(Bitmap bitmap) {
        final Bitmap logo = mergeBitmaps(BitmapFactory.decodeResource(this.getResources(),
                R.drawable.logo), bitmap);
        imgQRCode.setImageBitmap(logo);

    }
    /**
     * Copies the QR bitmap onto a new bitmap of the same size and config, then draws the overlay
     * scaled to a quarter of the width and a sixth of the height, centred. For an 810 x 810 QR
     * code the logo becomes 202 x 135 and is drawn at (304, 337). The scaling does not keep the
     * logo's aspect ratio.
     */
    public Bitmap mergeBitmaps(Bitmap overlay, Bitmap bitmap)
    {
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),  bitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);

        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        canvas.drawBitmap(bitmap,new Matrix(),null);


        int newWidth = canvasWidth/4;
        int newHeight = canvasHeight/6;
        Bitmap resized = Bitmap.createScaledBitmap(overlay,newWidth,newHeight,true);

        int centreX = (canvasWidth  - resized.getWidth()) /2;
        int centreY = (canvasHeight  - resized.getHeight()) /2;
        canvas.drawBitmap(resized, centreX, centreY,null);
        return resultBitmap;
    }
}
