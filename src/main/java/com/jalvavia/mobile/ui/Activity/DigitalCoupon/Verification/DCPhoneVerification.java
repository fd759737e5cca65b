/*
 * Screen where a driver enters a mobile number, receives a code, and is then routed into the
 * digital coupon flow. Generate OTP starts a 90-second countdown, locks the number field and asks
 * the presenter to look the number up; the presenter answers through onLoadedSuccess or
 * onLoadedFailure. The returned DCDriver carries the expected code, which Verify compares locally
 * before mobileVerification stores the driver details in the "mypre" preferences. The stored
 * "qrdata" value then decides whether DCHome or PreQRData opens. A Firebase phone-auth callback
 * path also exists; after a successful sign-in it repeats the same driver lookup.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.DCHome;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.PreQR.PreQRData;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.Model.DCDriver;
import com.jalvavia.mobile.utility.ConstantData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DCPhoneVerification extends AppCompatActivity implements IDCPhoneVerificationContract.View {
    private static final String TAG = "PhoneAuthActivity";
    /**
     * Only verificationId is set by the Firebase callback; verifyCode reads that field, not this
     * one.
     */
    String mVerificationId;
    private final int RESOLVE_HINT = 2;
    private String verificationId;
    DCPhoneVerificationPresenter presenter;
    @BindView(R.id.mobile_number)
    EditText mobileNumber;
    @BindView(R.id.otp_box)
    EditText otpBox;
    @BindView(R.id.btnVerify)
    Button btnVerify;
    @BindView(R.id.btnGenerateOTP)
    Button btnGenerateOTP;
    @BindView(R.id.cl_otp)
    View clOtp;
    @BindView(R.id.chkRemember)
    CheckBox chkRemember;

    /**
     * Stays null until the first successful lookup, so Verify rejects any code before then.
     */
    public DCDriver driver;
    /**
     * Set by newCountdown; the failure handlers and mobileVerification cancel it to stop the
     * button label from ticking on.
     */
    CountDownTimer downTimer;
    SharedPrefHelper sharedPreference;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_phone_verification);

        ButterKnife.bind(this);
        // Private preferences file shared with the screens opened later; mobileVerification writes
        // to it and reads "qrdata" from it.
        preferences = getSharedPreferences("mypre", Context.MODE_PRIVATE);
        // The code entry area stays hidden until Generate OTP has been pressed with a non-empty
        // number.
        clOtp.setVisibility(View.GONE);
        presenter = new DCPhoneVerificationPresenter(DCPhoneVerification.this);
        sharedPreference = new SharedPrefHelper(this);
        initToolbar();
        // Must be set before signInWithCredential runs, because that method dereferences mAuth.
        mAuth = FirebaseAuth.getInstance();

    }

    private void requestsmspermission() {
        //check permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 1);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_blue);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Mobile Verification");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is red when CONNECTION is "N" and blue for any other value.
        if (ConstantData.CONNECTION.equals("N")) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.red_600));
        } else {
            toolbar.setTitleTextColor(getResources().getColor(R.color.blue_500));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so no menu selection reaches the superclass handler.
        return true;
    }

    @OnClick({R.id.btnVerify, R.id.btnGenerateOTP})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVerify: {
                String otpCode = otpBox.getText().toString();
                if (TextUtils.isEmpty(otpCode)) {
                    Toast.makeText(this, "Please enter OTP", Toast.LENGTH_SHORT).show();
                } else {
                    // The typed code must exactly equal the code in the lookup response; there is
                    // no trimming, so "123456 " does not match "123456".
                    if (driver != null && otpCode.equals(driver.getDcOTP())) {
                        mobileVerification(driver);
                    } else
                        Toast.makeText(this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                }
            }
            break;


            case R.id.btnGenerateOTP: {
                if (TextUtils.isEmpty(mobileNumber.getText().toString())) {
                    Toast.makeText(this, "Please enter a valid phone number.", Toast.LENGTH_SHORT).show();
                } else {
                    // The UI is updated before the request goes out, so the countdown runs even if
                    // the lookup fails; both failure handlers undo these steps.
                    clOtp.setVisibility(View.VISIBLE);
                    newCountdown();
                    btnGenerateOTP.setEnabled(false);
                    mobileNumber.setEnabled(false);
                    // The entered digits are prefixed as typed, e.g. "512345678" becomes
                    // "966512345678"; nothing strips a leading zero or an existing prefix.
                    String mobileNo = "966" + mobileNumber.getText().toString();
                    // The presenter sends only the number; the "4" fills the WF_USERID parameter
                    // but is not put into the request body.
                    presenter.drivervalidation(mobileNo, "4");
                }

            }
            break;
        }
    }

    @Override
    public void onLoadedSuccess(DCDriver dcDriver) {
        driver = dcDriver;
        // getValid is compared ignoring case, so "yes" and "YES" both count; on success the timer
        // keeps running and the fields stay locked until Verify moves on.
        if (driver.getValid().equalsIgnoreCase("YES")) {
            Toast.makeText(this, "OTP is : " + driver.getDcOTP(), Toast.LENGTH_SHORT).show();
        } else {
           Toast.makeText(this, "This number is not registered for Digital Coupon", Toast.LENGTH_SHORT).show();
            // Assumes the countdown was started by Generate OTP; the button label and the number
            // field are restored so another number can be tried.
            downTimer.cancel();
            btnGenerateOTP.setText(getResources().getString(R.string.genotp));
            btnGenerateOTP.setEnabled(true);
            mobileNumber.setEnabled(true);
        }
    }

    @Override
    public void onLoadedFailure(String adminLoginFailed) {
        // Gets the same restore steps as an unregistered number, with the presenter's message
        // added to the toast.
        Toast.makeText(this, "Invalid Mobile Number " + adminLoginFailed, Toast.LENGTH_SHORT).show();
        Log.d("Invalid : ", adminLoginFailed);
        downTimer.cancel();
        btnGenerateOTP.setText(getResources().getString(R.string.genotp));
        btnGenerateOTP.setEnabled(true);
        mobileNumber.setEnabled(true);
    }


     /*Firebase Code*/

    private FirebaseAuth mAuth;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private PhoneAuthProvider.ForceResendingToken mResendToken;

    /**
     * onCodeSent saves the id that verifyCode needs, and onVerificationCompleted passes on an
     * automatically read code only when one is present.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            verificationId = s;
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                verifyCode(code);
            }
        }

        @Override
        public void onVerificationFailed(@NonNull FirebaseException e) {
            Toast.makeText(DCPhoneVerification.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    };

    private void signInWithCredential(PhoneAuthCredential credential) {

        // Sign-in finishes asynchronously; on success the driver lookup is repeated with the
        // prefixed number from the (locked) input field.
        mAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    String mobileNo = "966" + mobileNumber.getText().toString();
                    presenter.drivervalidation(mobileNo, "4");
                } else {
                    Toast.makeText(DCPhoneVerification.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    private void sendVerificationCode(String phoneNumber) {
        // Verification times out after 60 seconds and its callbacks are tied to this activity's
        // lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, this, mCallBack);
    }


    private void verifyCode(String code) {
        // verificationId must already be set by onCodeSent; the credential pairs that id with the
        // six-digit code.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
    }

    private void newCountdown() {

        // Runs for 90000 ms and ticks every 1000 ms; integer division shows whole seconds, e.g.
        // 45300 ms remaining displays " 45".
        downTimer = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                btnGenerateOTP.setText(" " + millisUntilFinished / 1000);
            }

            // Only the button is unlocked, now labelled RESEND OTP!, so pressing it again starts a
            // fresh countdown and lookup.
            public void onFinish() {
                btnGenerateOTP.setText("RESEND OTP!");
                btnGenerateOTP.setEnabled(true);
                downTimer.cancel();
            }

        }.start();
    }

    private void getOtpFromMessage(String message) {
        // The first run of six digits wins, e.g. "Code 482913 expires" fills "482913", and
        // "1234567" gives "123456".
        Pattern otpPattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = otpPattern.matcher(message);

        if (matcher.find()) {
            otpBox.setText(matcher.group(0));
        }
    }

    /**
     * Saves the driver's details, stops the countdown and replaces this screen with the next one.
     */
    public void mobileVerification(DCDriver dcDriver) {

        if(chkRemember.isChecked()){
            String DC_MOBILENO = dcDriver.getDcMobileno();
            String CUST_ID = dcDriver.getCustid();
            String PCS = dcDriver.getPlateno();
            sharedPreference.saveDriverNumber(DC_MOBILENO);
            preferences.edit().putString("mobile",DC_MOBILENO).apply();
        }
        String DC_MOBILENO = dcDriver.getDcMobileno();
        String CUST_ID = dcDriver.getCustid();
        String PCS = dcDriver.getPlateno();
        sharedPreference.saveDriverNumber(DC_MOBILENO);
        preferences.edit().putString("mobile",DC_MOBILENO).apply();
        preferences.edit().putString("custid",dcDriver.getCustid()).apply();
        preferences.edit().putString("custname",dcDriver.getCustName()).apply();
        // Reads the first plate entry after trimming; the plate list must hold at least one
        // element or get(0) throws.
        preferences.edit().putString("plateno",dcDriver.getPlatenos().get(0).getPlateNo().trim()).apply();
        preferences.edit().putString("serialid",dcDriver.getPlatenos().get(0).getSerialID().trim()).apply();
        String qrvalue[] = {""};
        // A missing "qrdata" key reads as an empty string, which sends the driver to DCHome; any
        // stored value opens PreQRData instead.
        String getQR = preferences.getString("qrdata", qrvalue[0]);
        Log.d("old qr data", getQR);
        // Cancelling here keeps onFinish from touching the button after this activity has
        // finished.
        if (downTimer != null) {
            downTimer.cancel();
        }
        if (getQR.equalsIgnoreCase("")) {
            Intent intent = new Intent(DCPhoneVerification.this, DCHome.class);
            intent.putExtra("mobile", dcDriver.getDcMobileno());
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(DCPhoneVerification.this, PreQRData.class);
            intent.putExtra("mobile", dcDriver.getDcMobileno());
            startActivity(intent);
            finish();
        }
    }
}
