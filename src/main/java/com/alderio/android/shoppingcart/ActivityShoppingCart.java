/*
 * Shows the user's shopping cart as tabbed pages and drives coupon entry and the hand-off to
 * checkout. On start it first posts an offer-status refresh. Only when that answers does it fetch
 * the cart list, rebuild the cart manager's tour, visa, hotel and package lists from the response,
 * and create one fragment page per non-empty category. Checkout runs as a chain of asynchronous
 * posts whose handlers each start the next step: snapshot current prices, request the latest
 * rates, compare totals, then either continue to checkout or show a rate-change dialog whose OK
 * saves the new rates first. The cart manager holds the lists and totals that this screen and its
 * fragments share. The activity observes it and switches between the cart views and the empty-cart
 * text when it is notified.
 */
package com.alderio.android.shoppingcart;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.Utils.RaynaUtils.DATE_FORMAT;
import com.alderio.android.Utils.Utility;
import com.alderio.android.checkout.CheckoutActivity;
import com.alderio.android.checkupdatedrate.CancellationDetail;
import com.alderio.android.checkupdatedrate.ModelUpdatedRates;
import com.alderio.android.checkupdatedrate.SetterUpdatedRates;
import com.alderio.android.checkupdatedrate.SetterUpdatedSaveData;
import com.alderio.android.checkupdatedrate.parser.ParserUpdatedRate;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.copuncode.setters.LstTour;
import com.alderio.android.copuncode.setters.LstVisa;
import com.alderio.android.copuncode.setters.SetterCoupenCode;
import com.alderio.android.copuncode.setters.SetterCouponCodeResponse;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.payload.RoomDetails;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.shoppingcart.adapters.AdapterShoppingCart;
import com.alderio.android.shoppingcart.adapters.AdapterUpdateRateDialog;
import com.alderio.android.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.alderio.android.shoppingcart.fragments.FragmentHotelShoppingCart;
import com.alderio.android.shoppingcart.fragments.FragmentTourShopingCart;
import com.alderio.android.shoppingcart.fragments.FragmentVisaShoppingCart;
import com.alderio.android.shoppingcart.listners.ViewPagerDeleteListener;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.shoppingcart.parser.ShoppingCartParser;
import com.alderio.android.shoppingcart.setters.AllServiceType;
import com.alderio.android.shoppingcart.setters.CartIndexControl;
import com.alderio.android.shoppingcart.setters.CartIndexItem;
import com.alderio.android.shoppingcart.setters.ExtraHotelParams;
import com.alderio.android.shoppingcart.setters.ItemList;
import com.alderio.android.shoppingcart.setters.LstShoppingCart;
import com.alderio.android.shoppingcart.setters.LstVisaCart;
import com.alderio.android.shoppingcart.setters.ObjectUpdatedRatesDetail;
import com.alderio.android.shoppingcart.setters.RoomType;
import com.alderio.android.shoppingcart.setters.SetterGetShoppingCartResponse;
import com.alderio.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.alderio.android.shoppingcart.threads.ThreadGetUpdatedRates;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.TimeSlot;
import com.alderio.android.tourmodule.setters.Tour;
import com.alderio.android.tourmodule.setters.TourRateOption;
import com.alderio.android.visamodule.VisaParser;
import com.alderio.android.visamodule.visasetter.SetterVisaPayload;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the click listener for its own buttons and as the delete callback its fragments use. It
 * also observes the cart manager; that registration is added in onCreate and removed in onDestroy,
 * so callbacks stop once the screen is destroyed.
 */
public class ActivityShoppingCart extends AppCompatActivity implements OnClickListener, ViewPagerDeleteListener,
    Observer {
  private Toolbar toolbar;
  private TextView shoppingCartTotalPriceTextView;

  private ImageView backArrowImage;
  private ViewPager viewPager;
  private TabLayout slidingTabLayout;
  private ProgressBar mProgressBar;
  private TextView shoppingCartFromAed;
  private TextView btnCheckOut;
  private TextView shopping_vat_id, shopping_total_id;
  private EditText couponEditText;
  private Button couponApplyButton, clearButton;
  private LinearLayout linearLayout;
  private TextView txt_emptyCart;
  /**
   * Toolbar item count, written as " : " plus the number plus "Item" or "Items" by setData and
   * fragmentDelete.
   */
  private TextView shoppingCartCount;

  private AdapterShoppingCart adapterShoppingCart;
  /**
   * Formatter with up to two decimals and English symbols, so its output parses back through
   * Double.valueOf with a dot separator whatever the device locale. For example, 12.3456 formats
   * as "12.35" and reads back as 12.35. The '#' digits drop trailing zeros, so 5.10 becomes "5.1".
   */
  private static final DecimalFormat newFormat =
      new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
  /**
   * Set from the intent extras in onCreate. They choose which tab the first cart load opens on; a
   * missing extra reads as false.
   */
  private boolean isFromVisa, isFromHotel, isFromTour, isFromHoliday;
  /**
   * Pages in the order they are shown: tour, visa, hotel, then holiday, each only when its
   * category has items. The list is rebuilt on every cart load and after a delete, so an index
   * such as 0 holds a different page depending on the cart. Code below casts index 0 or 1 by type,
   * and that depends on this order.
   */
  ArrayList<Fragment> listFragment;
  /**
   * Buttons of the rate-change dialog. They stay null until openDialog first runs, which is why
   * updateViewButton checks each one before use.
   */
  private TextView skipTV, nextTV, priceChangeTV;
  /**
   * Card-number dialog opened for offers that need a card. It is held in a field so the verify
   * button's listener, which runs later, can dismiss it.
   */
  private AlertDialog alertDialog;
  private Dialog rateChangePopUp;
  private SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
  /**
   * The isCardApply flag last sent by applyCouponCode: "0" for a plain code, "1" after a card
   * number matched. HandlerCouponCodeResponse reads it to decide whether to ask for a card.
   */
  private String cardApplied;
  private HashMap<String, ObjectUpdatedRatesDetail> updatedRatesDetailHashMap;
  private HashMap<String, Object> productDetails;
  /**
   * When true, a finished cart load starts the checkout rate check at once instead of waiting for
   * the checkout button.
   */
  private boolean isForPaymentInfo;
  boolean isUpdate = false;

  /**
   * Registers as observer before any request starts, so notifications the cart manager sends while
   * the cart loads reach this screen.
   */
  @Override protected void onCreate(final @Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.new_shoping_cart);
    ShoppingCartManger.getShoppingCartManager().addObserver(this);
    // Installs the app's crash handler for all threads, but only while the controller flag is on.
    if (RaynaController.isHandleException) {
      Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
    }

    // With no extras, the four flags keep their default false. With extras, any key that is absent
    // also reads as false.
    if (getIntent().getExtras() != null) {
      Log.d("non_refundable_diloug", "is visa" + isFromVisa);
      isFromVisa = this.getIntent().getBooleanExtra("IS_FROM_VISA", false);
      isFromHotel = this.getIntent().getBooleanExtra("IS_FROM_HOTEL", false);
      isFromTour = this.getIntent().getBooleanExtra("IS_FROM_TOUR", false);
      isFromHoliday = this.getIntent().getBooleanExtra("IS_FROM_HOLIDAY", false);
    }

    initViews();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Removes the registration so the manager no longer calls update on a destroyed activity.
    ShoppingCartManger.getShoppingCartManager().deleteObserver(this);
  }

  @Override public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Binds views and listeners, reads the payment-info extra and writes the currency label, then
   * starts loading. The cart is fetched only after the offer-status refresh started at the end
   * returns.
   */
  public void initViews() {
    TextView txtTitleShoppingCart = (TextView) findViewById(R.id.txtShopingCartCurrentTotalLabel);
    Fonts.getInstance().setTextViewFont(txtTitleShoppingCart, Fonts.ASAP_MEDIUM);

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
    shoppingCartCount = (TextView) toolbar.findViewById(R.id.shopping_cart_count);
    backArrowImage.setVisibility(View.VISIBLE);

    backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
    backArrowImage.setOnClickListener(this);

    linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
    txt_emptyCart = (TextView) findViewById(R.id.txt_emptyCart);
    Fonts.getInstance().setTextViewFont(txt_emptyCart, Fonts.ASAP_MEDIUM);
    txt_emptyCart.setVisibility(View.GONE);

    couponEditText = (EditText) findViewById(R.id.cupn_no_edit);
    clearButton = (Button) findViewById(R.id.clearable_button_clear);
    // Clearing the field also hides this button, because the watcher below reacts to the empty
    // text.
    clearButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(final View view) {
        couponEditText.setText("");
      }
    });
    // Shows the clear button only while the coupon field holds text. Deleting the last character
    // hides it again.
    couponEditText.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
          final int count) {
        if (s.length() > 0) {
          clearButton.setVisibility(View.VISIBLE);
        } else {
          clearButton.setVisibility(View.GONE);
        }
      }

      @Override public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {

      }

      @Override public void afterTextChanged(final Editable s) {

      }
    });

    // Under the concierge key the coupon box is made visible and the field takes digits. There the
    // entry is a discount amount that checkBuingRatesForGivingDiscount parses as a number, not an
    // offer code.
    if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")) {
      findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.VISIBLE);
      couponEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    shoppingCartTotalPriceTextView = (TextView) findViewById(R.id.shopping_cart_total);
    Fonts.getInstance().setTextViewFont(shoppingCartTotalPriceTextView, Fonts.ASAP_MEDIUM);
    couponApplyButton = (Button) findViewById(R.id.cupon_apply_btn);
    shoppingCartFromAed = (TextView) findViewById(R.id.shopping_cart_from_aed);
    Fonts.getInstance().setTextViewFont(shoppingCartFromAed, Fonts.ASAP_MEDIUM);
    setSupportActionBar(toolbar);
    // Keeps the soft keyboard from opening by itself when the screen appears.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    mProgressBar = (ProgressBar) findViewById(R.id.tourlist_progressBar);

    btnCheckOut = (TextView) findViewById(R.id.shopping_cart_checkout_button);
    Fonts.getInstance().setTextViewFont(btnCheckOut, Fonts.ASAP_MEDIUM);
    btnCheckOut.setOnClickListener(this);
    TextView continueShoppingButton = (TextView) findViewById(R.id.shopping_cart_continue_shopping_button);

    continueShoppingButton.setOnClickListener(this);
    Fonts.getInstance().setTextViewFont(continueShoppingButton, Fonts.ASAP_MEDIUM);
    couponApplyButton.setOnClickListener(this);

    shoppingCartCount.setVisibility(View.VISIBLE);

    viewPager = (ViewPager) findViewById(R.id.viewPagerShoppingCart);
    slidingTabLayout = (TabLayout) findViewById(R.id.slidingTabLayShoppingCart);

    // The payment-info extra is read only when extras exist and contain that key. Every other case
    // sets isForPaymentInfo to false.
    if (getIntent().getExtras() != null) {
      if (getIntent().hasExtra("is_for_payment_info")) {
        isForPaymentInfo = this.getIntent().getBooleanExtra("is_for_payment_info", false);
      } else {
        isForPaymentInfo = false;
      }
    } else {
      isForPaymentInfo = false;
    }

    // Labels the total with the current currency code, for example "Total AED". AED and SAR are
    // written out here, and any other code is appended to "Total ".
    if (RaynaCurrencyManager.currentCurrency.equals("AED")
        || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
      if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
        shoppingCartFromAed.setText("Total AED");
      } else {
        shoppingCartFromAed.setText("Total SAR");
      }
    } else {
      shoppingCartFromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);
    }
    // Starts the load chain. Its handler calls getShoppingCart(false), and that call's handler
    // builds the pages.
    updateCouponCodeStatus();
  }

  /**
   * Posts UpdateOfferCartStatus with only the cart id in the payload and shows the spinner.
   * HandlerUpdateCouponCodeStatus hides the spinner and fetches the cart only when a response
   * string arrives, so a failed post leaves the cart unloaded.
   */
  private void updateCouponCodeStatus() {
    mProgressBar.setVisibility(View.VISIBLE);

    CommonPayload commonPayload = new CommonPayload();
    commonPayload.setApiname("UpdateOfferCartStatus");
    commonPayload.setToken(Pref.getInstance(this).getToken());
    commonPayload.setIsB2B("1");

    Payload payload = new Payload();
    // The user id stored in preferences serves as the cart id, as it does in applyCouponCode.
    payload.setCartId(new AppPreference(ActivityShoppingCart.this).getUserId());

    commonPayload.setPayload(payload);

    String url = getResources().getString(R.string.urlCommonAPIWeb);
    String json = new Gson().toJson(commonPayload);

    Log.d("non_refundable_diloug", "Payload:" + json);

    // ThreadGetResponsePost posts the JSON and delivers the response string to the given handler
    // as msg.obj. The handlers in this class skip their work when that string is null.
    ThreadGetResponsePost threadGetResponsePost =
        new ThreadGetResponsePost(this, new HandlerUpdateCouponCodeStatus(), url, json);
    threadGetResponsePost.execute();
  }

  /**
   * First step of checkout. It records each cart entry's current price in a map, stores the map on
   * the cart manager and then requests the latest rates. HandelerUpdatedTotalAmount later adds the
   * returned prices into the same entries so the dialog can show old against new. An empty cart
   * only shows a message. Any exception, for example a combo id that is not a number, is caught
   * and logged, and checkout does not start.
   */
  private void priceChangeSavings() {
    try {
      // Continues if any of the five lists (tours, visas, hotels, package hotels, package tours)
      // has at least one item.
      if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size() > 0
          || ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size() > 0
          || ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size() > 0
          || ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size() > 0
          || ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size() > 0) {

        // sortedCart is the object getShoppingCartManager returns, not a new one. The clear and
        // add calls below rebuild its combined lists, and checkForUpdatedRates reads those lists
        // afterwards.
        ShoppingCartManger sortedCart = ShoppingCartManger.getShoppingCartManager();

        // The combined lists are cleared before filling, so running checkout again does not stack
        // duplicate entries.
        sortedCart.clearAllpkgActiviesTours();
        sortedCart.clearAllholtelList();

        // The combined tour list holds the regular tours first, then the package tours.
        sortedCart.AdddAllpkgActiviesTours(
            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours());
        sortedCart.AdddAllpkgActiviesTours(
            ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours());

        HashMap<String, ObjectUpdatedRatesDetail> mapHashMap = new HashMap<>();

        for (ShoppingCartObject shoppingCartObject : sortedCart.getAllpkgActiviesTours()) {
          ObjectUpdatedRatesDetail objectUpdatedRatesDetail = new ObjectUpdatedRatesDetail();
          objectUpdatedRatesDetail.setTitle(shoppingCartObject.getTourName());

          double discountPrice = 0D, actualPrice = 0D;
          // For a single tour (combo id 0) the old price is its total and the new price starts at
          // minus its discount. After the returned rate is added, the dialog shows the price net
          // of the offer: a total of 90 with a discount of 10 starts at -10, and a returned rate
          // of 100 gives 90. A combo's old price is the sum of its tours' costs, and its new price
          // starts at 0.
          if (Integer.parseInt(shoppingCartObject.getComboId()) == 0) {
            actualPrice = shoppingCartObject.getTotalPrice();
            discountPrice = 0D - shoppingCartObject.getDiscountedPrice();
          } else {
            for (Tour tour : shoppingCartObject.getListTours()) {
              actualPrice += tour.getTotalCostForTour();
            }
          }

          objectUpdatedRatesDetail.setOldPrice(actualPrice);
          objectUpdatedRatesDetail.setNewPrice(discountPrice);

          // Combos share one entry under "combo_" plus the combo id. The returned prices of all
          // the combo's tours are later added into it.
          if (Integer.parseInt(shoppingCartObject.getComboId()) == 0) {
            mapHashMap.put(shoppingCartObject.getCartID(), objectUpdatedRatesDetail);
          } else {
            mapHashMap.put("combo_" + shoppingCartObject.getComboId(), objectUpdatedRatesDetail);
          }
        }

        // Visa entries are keyed by user cart id and get a title and old price. No starting new
        // price is set here.
        for (LstVisaCart shoppingCartObject : sortedCart.getListVisaShoopingCart()) {
          ObjectUpdatedRatesDetail objectUpdatedRatesDetail = new ObjectUpdatedRatesDetail();
          objectUpdatedRatesDetail.setTitle(
              shoppingCartObject.getServiceName() + " " + shoppingCartObject.getVisaOptionName());
          objectUpdatedRatesDetail.setOldPrice(shoppingCartObject.getServiceTotal());
          mapHashMap.put(shoppingCartObject.getUserCartId().toString(), objectUpdatedRatesDetail);
        }

        // Hotels are combined the same way, regular hotels first and then package hotels.
        // checkForUpdatedRates sends rates for this combined list.
        sortedCart.clearAllholtelList();
        sortedCart.addallholtelpkgHotel(ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel());
        sortedCart.addallholtelpkgHotel(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel());

        for (ShoppingCartHotelObject objHotelCart : sortedCart.getAllholtelpkgHotel()) {
          ObjectUpdatedRatesDetail objectUpdatedRatesDetail = new ObjectUpdatedRatesDetail();
          objectUpdatedRatesDetail.setTitle(objHotelCart.getHotelName());
          objectUpdatedRatesDetail.setOldPrice(objHotelCart.getServiceTotal());
          mapHashMap.put(objHotelCart.getUserCartId().toString(), objectUpdatedRatesDetail);
        }

        // The map is stored on the manager because the rate handler that fills in new prices runs
        // later, in a separate callback.
        ShoppingCartManger.getShoppingCartManager().setUpdatedRatesDetailHashMap(mapHashMap);
        checkForUpdatedRates();
      } else {
        Utility.showMessage(this, "No items in the cart");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Handles four buttons: coupon apply, checkout, continue shopping and the back arrow.
   */
  @SuppressLint("WrongConstant") @Override public void onClick(final View view) {
    switch (view.getId()) {
      case R.id.cupon_apply_btn:
        // An empty field only shows a toast. Under the concierge key the text is a discount amount
        // checked on the device. Otherwise it is sent as an offer code with isCardApply "0".
        if (couponEditText.getText().toString().length() != 0) {
          if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")) {
            checkBuingRatesForGivingDiscount();
          } else {
            applyCouponCode("0");
          }
        } else {
          Toast.makeText(ActivityShoppingCart.this, "Please Enter Promo Code", Toast.LENGTH_SHORT).show();
        }
        break;

      case R.id.shopping_cart_checkout_button:
        // Checkout does not open the checkout screen directly. It starts the rate-check chain,
        // which can end in the rate-change dialog instead.
        priceChangeSavings();
        break;

      case R.id.shopping_cart_continue_shopping_button:
      case R.id.sliding_drawer:
        // Continue shopping and the back arrow clear the task and open a start screen. For one
        // white-label URL the tab-stand flag chooses between the tours activity and the home
        // activity. Any other URL opens the tours activity.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")
            || ModelWhiteLableAPIDetails.geInstance()
            .getCurrentUrl()
            .equalsIgnoreCase("www.agency-portal.example")) {
          if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
            Intent intent = new Intent(ActivityShoppingCart.this, RaynaToursActivity.class);
            // CLEAR_TOP with NEW_TASK, plus CLEAR_TASK on API 11 and later, leaves the chosen
            // screen alone in its task. Pressing back there does not return to this cart.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            startActivity(intent);
          } else {
            Intent intent = new Intent(ActivityShoppingCart.this, ActivityHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            startActivity(intent);
          }
        } else {
          Intent intent = new Intent(ActivityShoppingCart.this, RaynaToursActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
          }
          startActivity(intent);
        }
        break;

      default:
        break;
    }
  }

  /**
   * Posts getofferstatus with the typed code plus cart, agent, rate category and URL details. The
   * bin argument is stored in cardApplied and sent as isCardApply. For offers that need a card,
   * HandlerCouponCodeResponse asks for the number only on the "0" round.
   */
  private void applyCouponCode(final String bin) {
    cardApplied = bin;
    mProgressBar.setVisibility(View.VISIBLE);

    CommonPayload commonPayload = new CommonPayload();
    commonPayload.setApiname("getofferstatus");
    commonPayload.setToken(Pref.getInstance(this).getToken());
    commonPayload.setIsB2B("1");

    Payload payload = new Payload();

    payload.setCartId(new AppPreference(ActivityShoppingCart.this).getUserId());

    payload.setOfferCode(couponEditText.getText().toString().trim());
    // Reads the agent id from the first home entry of the white-label details, so those details
    // must hold at least one entry.
    payload.setAgentId(""
        + ModelWhiteLableAPIDetails.geInstance()
        .getSetterWhiteLableAPIDetails()
        .getHome()
        .get(0)
        .getAgentId());

    // Tour type and city are sent as "0" here, as is the sub-agent id in the cases chosen below.
    payload.setTourTypeId("0");
    payload.setRateCategoryId(""
        + ModelWhiteLableAPIDetails.geInstance()
        .getSetterWhiteLableAPIDetails()
        .getRateCategoryId());
    payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());

    // The sub-agent id is "0" when there are no login details or the user type is SubUser or
    // Agent. Any other user type sends its own agent id.
    if (ModelLoginDetails.getInstance().getSetterLoginDetails() == null || ModelLoginDetails.getInstance()
        .getSetterLoginDetails()
        .getUserType()
        .equalsIgnoreCase("SubUser") || ModelLoginDetails.getInstance()
        .getSetterLoginDetails()
        .getUserType()
        .equalsIgnoreCase("Agent")) {
      payload.setSubAgentId("0");
    } else {
      payload.setSubAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
    }
    payload.setCityId("0");
    payload.setIsCardApply(bin);

    commonPayload.setPayload(payload);

    String url = getResources().getString(R.string.urlCommonAPIWeb);
    String json = new Gson().toJson(commonPayload);

    Log.d("non_refundable_diloug", "Payload:" + json);

    ThreadGetResponsePost threadGetResponsePost =
        new ThreadGetResponsePost(this, new HandlerCouponCodeResponse(), url, json);
    threadGetResponsePost.execute();
  }

  /**
   * Copies the server's coupon prices onto matching cart tours. A response entry with a non-zero
   * combo id is matched by service id against the cart entry's combo id, and a match only ends the
   * search. A single entry is matched against the tour's item id. When its discount is positive,
   * the total, discount and service total are set, each passed through Markup.getTotalMarkup, and
   * the coupon is marked applied. A zero discount clears that mark.
   */
  private void applyCouponCodeDiscount(final SetterCouponCodeResponse setterCouponCodeResponse) {
    for (int y = 0; y < ShoppingCartManger.getShoppingCartManager()
        .getListShoppingCartTours()
        .size(); y++) {
      // Each cart tour stops scanning the response list at its first match.
      for (int x = 0; x < setterCouponCodeResponse.getTourList().size(); x++) {
        if (setterCouponCodeResponse.getTourList().get(x).getComboId() != 0) {
          if (setterCouponCodeResponse.getTourList()
              .get(x)
              .getServiceId()
              .equalsIgnoreCase(ShoppingCartManger.getShoppingCartManager()
                  .getListShoppingCartTours()
                  .get(y)
                  .getComboId())) {
            Log.d("non_refundable_diloug", "ApplyCombo");
            // A combo match is only logged, so combo prices stay as they were.
            break;
          }
        } else {
          if (setterCouponCodeResponse.getTourList()
              .get(x)
              .getServiceId()
              .equalsIgnoreCase(ShoppingCartManger.getShoppingCartManager()
                  .getListShoppingCartTours()
                  .get(y)
                  .getItemId())) {
            Log.d("non_refundable_diloug", "ApplySingle");

            // Each of the three amounts gets the agent markup before it is stored: the service
            // total becomes the tour's total price, the discount its discounted price, and the
            // response total its service total price.
            if (setterCouponCodeResponse.getTourList().get(x).getDiscountPrice() > 0) {
              double markupPrice = Markup.getTotalMarkup(
                  setterCouponCodeResponse.getTourList().get(x).getServiceTotal());
              double markupDiscount = Markup.getTotalMarkup(
                  setterCouponCodeResponse.getTourList().get(x).getDiscountPrice());
              double markupTotal =
                  Markup.getTotalMarkup(setterCouponCodeResponse.getTourList().get(x).getTotal());
              ShoppingCartManger.getShoppingCartManager()
                  .getListShoppingCartTours()
                  .get(y)
                  .setTotalPrice(markupPrice);
              ShoppingCartManger.getShoppingCartManager()
                  .getListShoppingCartTours()
                  .get(y)
                  .setDiscountedPrice(markupDiscount);
              ShoppingCartManger.getShoppingCartManager()
                  .getListShoppingCartTours()
                  .get(y)
                  .setServiceTotalPrice(markupTotal);

              ShoppingCartManger.getShoppingCartManager()
                  .getListShoppingCartTours()
                  .get(y)
                  .setCounCodeApply(true);
            } else {
              ShoppingCartManger.getShoppingCartManager()
                  .getListShoppingCartTours()
                  .get(y)
                  .setCounCodeApply(false);
            }
            break;
          }
        }
      }
      ((FragmentTourShopingCart) listFragment.get(0)).setupData();
    }

    for (int y = 0; y < ShoppingCartManger.getShoppingCartManager()
        .getPkg_listShoppingCartTours()
        .size(); y++) {
     for (int x = 0; x < setterCouponCodeResponse.getTourList().size(); x++) {
      if (setterCouponCodeResponse.getTourList().get(x).getComboId() != 0) {
        if (setterCouponCodeResponse.getTourList()
            .get(x)
            .getServiceId()
            .equalsIgnoreCase(ShoppingCartManger.getShoppingCartManager()
                .getPkg_listShoppingCartTours()
                .get(y)
                .getComboId())) {
          Log.d("non_refundable_diloug", "ApplyCombo");
          break;
        }
      } else {
        if (setterCouponCodeResponse.getTourList()
            .get(x)
            .getServiceId()
            .equalsIgnoreCase(ShoppingCartManger.getShoppingCartManager()
                .getPkg_listShoppingCartTours()
                .get(y)
                .getItemId())) {
          Log.d("non_refundable_diloug", "ApplySingle");
          // Package tours take the response amounts without markup and are marked applied without
          // the positive-discount check used for regular tours.
          ShoppingCartManger.getShoppingCartManager()
              .getPkg_listShoppingCartTours()
              .get(y)
              .setTotalPrice(setterCouponCodeResponse.getTourList().get(x).getServiceTotal());
          ShoppingCartManger.getShoppingCartManager()
              .getPkg_listShoppingCartTours()
              .get(y)
              .setDiscountedPrice(setterCouponCodeResponse.getTourList().get(x).getDiscountPrice());
          ShoppingCartManger.getShoppingCartManager()
              .getPkg_listShoppingCartTours()
              .get(y)
              .setCounCodeApply(true);

          // The holiday page is found by type because its index depends on which other pages
          // exist. It is refreshed by calling its onResume directly.
          if (returnFragmentInstance() != -1) {
            ((FragmentHolidayShoppingCart) listFragment.get(returnFragmentInstance())).onResume();
          }
          break;
        }
      }
     }
    }
  }

  /**
   * Returns the index of the holiday page, or -1 when there is none. If there were several, the
   * loop would return the last one.
   */
  int returnFragmentInstance() {
    int instance = -1;
    for (int x = 0; x < listFragment.size(); x++) {

      if (listFragment.get(x) instanceof FragmentHolidayShoppingCart) {
        instance = x;
      }
    }
    return instance;
  }

  /**
   * Checks a concierge discount on the device. The typed amount is multiplied by the current
   * exchange value and taken off the total tour price. The discount is accepted only if the tour
   * buying price stays below the result. For example, 10 at rate 1 on a tour total of 200 gives
   * 190; with a buying price of 150 it is stored as the concierge total, but a buying price of 195
   * refuses it. Text that is not a number is caught and logged.
   */
  public void checkBuingRatesForGivingDiscount() {
    try {
      double discount = Double.parseDouble(couponEditText.getText().toString())
          * RaynaCurrencyManager.currentCurrencyExchangeValue;
      double conciergePrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() - discount;

      Log.d("non_refundable_diloug", "discount:" + discount);

      if (ShoppingCartManger.getShoppingCartManager().getTotalTouBuyingPrice() < conciergePrice) {
        Toast.makeText(ActivityShoppingCart.this, "Discount applied", Toast.LENGTH_SHORT).show();
        ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(conciergePrice);
        TourModel.getInstance().setConciergeDiscount(discount);
        // setData shows the concierge total for one white-label URL, so this refresh displays the
        // accepted figure there.
        setData();
      } else {
        Toast.makeText(ActivityShoppingCart.this, "Discount not allow", Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      Log.d("non_refundable_diloug", "enter valid amount");
    }

    Log.d("non_refundable_diloug",
        "total Agent Buying Price:" + ShoppingCartManger.getShoppingCartManager().getTotalAgetBuyingPrice());
    Log.d("non_refundable_diloug", "total Price:" + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice());
    Log.d("non_refundable_diloug", "non_refundable_diloug" + couponEditText.getText());
  }

  /*Check for updates rate*/
  private void checkForUpdatedRates() {
    // Blocks all touches on the window while the request runs; HandlerCheckForUpdatedRate clears
    // the flag as its first step, even for a null response. The method builds one item per visa,
    // one per tour inside each combined tour entry, and one per room of each combined hotel, then
    // posts them as GetItemLatestRatesXMLV1. It reads the combined lists that priceChangeSavings
    // has just rebuilt, so it must run after that.
    mProgressBar.setVisibility(View.VISIBLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    String url = getResources().getString(R.string.urlCommonAPIWeb);

    CommonPayload commonPayload = new CommonPayload();
    commonPayload.setApiname("GetItemLatestRatesXMLV1");
    commonPayload.setToken(Pref.getInstance(this).getToken());
    commonPayload.setIsB2B("1");

    Payload payload = new Payload();
    payload.setAgentId(""
        + ModelWhiteLableAPIDetails.geInstance()
        .getSetterWhiteLableAPIDetails()
        .getHome()
        .get(0)
        .getAgentId());
    payload.setRateCategoryId(""
        + ModelWhiteLableAPIDetails.geInstance()
        .getSetterWhiteLableAPIDetails()
        .getRateCategoryId());
    payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());

    // Visas come from the plain visa list, while tours and hotels come from the combined lists, so
    // package items are checked as well.
    ArrayList<LstVisaCart> list = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart();

    ArrayList<ShoppingCartObject> listtours =
        ShoppingCartManger.getShoppingCartManager().getAllpkgActiviesTours();

    ArrayList<ShoppingCartHotelObject> listHotel =
        ShoppingCartManger.getShoppingCartManager().getAllholtelpkgHotel();

    Log.d("non_refundable_diloug", "list:" + list.size());

    Log.d("non_refundable_diloug", "listtours:" + listtours.size());

    ArrayList<ItemList> listPayload = new ArrayList<>();

    // Each visa item sends the visa count as adults, no children and combo id "0". Its date is
    // converted between two of the app's date formats.
    for (int i = 0; i < list.size(); i++) {
      ItemList visa = new ItemList();
      visa.setCityID("");
      visa.setComboID("0");
      visa.setCountryID(list.get(i).getCountryId() + "");
      visa.setNoOfAdult(list.get(i).getNoOfVisa() + "");
      visa.setNoOfChild("0");
      visa.setCheckInDate(RaynaUtils.getDateString(DATE_FORMAT.FORMAT6, DATE_FORMAT.FORMAT3,
          list.get(i).getVisaDate()));

      visa.setLivingId(list.get(i).getLiving());
      visa.setOptionID(list.get(i).getVisaOptionId() + "");
      visa.setServiceID(list.get(i).getServiceId() + "");
      visa.setServiceType("Visa");
      visa.setTransferType("");
      visa.setUserCartId(list.get(i).getUserCartId());
      visa.setVisaType(list.get(i).getProcessingType());
      listPayload.add(visa);
    }

    Log.d("non_refundable_diloug", "list of tours " + listtours.size());
    // A combo entry contributes one item per tour inside it. Each item carries the combo id and
    // the entry's adult and child counts. A single tour has one tour in its list, so it yields one
    // item.
    for (int i = 0; i < listtours.size(); i++) {

      for (int j = 0; j < listtours.get(i).getListTours().size(); j++) {
        ItemList tours = new ItemList();
        tours.setCityID(listtours.get(i).getCityID());

        Log.d("non_refundable_diloug", "combo id:" + listtours.get(i).getComboId());

        // A null combo id is sent as "0".
        if (listtours.get(i).getComboId() == null) {
          tours.setComboID("0");
        } else {
          Log.d("non_refundable_diloug", "combo:" + listtours.get(i).getComboId());
          tours.setComboID(listtours.get(i).getComboId());
        }

        // The event id comes from the selected time slot. It is "0" when no slot is set or the
        // slot's id is empty.
        if (listtours.get(i).getListTours().get(j).getCurrentTourRateOption().getSelectedTimeSlot()
            != null) {
          if (listtours.get(i)
              .getListTours()
              .get(j)
              .getCurrentTourRateOption()
              .getSelectedTimeSlot()
              .getEventID()
              .isEmpty()) {
            tours.setEventID("0");
          } else {
            tours.setEventID(listtours.get(i)
                .getListTours()
                .get(j)
                .getCurrentTourRateOption()
                .getSelectedTimeSlot()
                .getEventID());
          }
        } else {
          tours.setEventID("0");
        }

        // The travel date is converted from one of the app's date formats to another before
        // sending.
        tours.setCheckInDate(RaynaUtils.getDateString(DATE_FORMAT.FORMAT9,
            DATE_FORMAT.FORMAT3,
            listtours.get(i).getListTours().get(j).getTravellDate()));
        tours.setCountryID(listtours.get(i).getCountryId());
        tours.setNoOfAdult(listtours.get(i).getSelectedAdult());
        tours.setNoOfChild(listtours.get(i).getSelectedChild());
        tours.setOptionID(listtours.get(i)
            .getListTours()
            .get(j)
            .getCurrentTourRateOption()
            .getTourTimeOptionId() + "");
        tours.setServiceID(listtours.get(i).getListTours().get(j).getCityTourID() + "");
        // The tour's cart id must be numeric, because it is parsed as an int for the payload.
        tours.setUserCartId(Integer.parseInt(listtours.get(i).getListTours().get(j).getShoppingCartId()));
        tours.setServiceType("City Tours");
        Log.d("non_refundable_diloug",
            "transferName" + listtours.get(i).getListTours().get(j).getTransferName());
        tours.setTransferType(listtours.get(i).getListTours().get(j).getTransferName());
        tours.setVisaType("");

        listPayload.add(tours);
      }
    }

    // Hotels send one item per room type. Each item repeats the hotel's details and also carries
    // the full room list built further down.
    for (ShoppingCartHotelObject listHotel1 : listHotel) {

      for (RoomType roomType : listHotel1.getRoomTypeArrayList()) {
        ItemList hotel = new ItemList();
        hotel.setCityID(listHotel1.getCityId());
        // Each hotel item also carries the current date, formatted with one of the app's date
        // formats.
        hotel.setCurrentDate(RaynaUtils.getDateString(DATE_FORMAT.FORMAT11,
            Calendar.getInstance().getTimeInMillis()));
        hotel.setMappingId(listHotel1.getMappingId());
        hotel.setSuppilerName(listHotel1.getProvider());
        hotel.setAgentPercent(listHotel1.getPercentage() + "");
        hotel.setHotelType(listHotel1.getBookingStatus());
        hotel.setComboID("0");
        hotel.setCountryID(listHotel1.getXMLCountryId());
        hotel.setNoOfAdult(String.valueOf(roomType.getRNoOfAdults()));
        hotel.setNoOfChild(String.valueOf(roomType.getRNoOfChild()));
        hotel.setOptionID("0");
        hotel.setServiceID(listHotel1.getHotelId());
        hotel.setServiceType(listHotel1.getServiceType());
        hotel.setTransferType("");
        hotel.setUserCartId(listHotel1.getUserCartId());
        hotel.setVisaType("");

        // For one provider the company buying price is added, taken from the first room type
        // whichever room this item is for.
        if (listHotel1.getProvider().equalsIgnoreCase("hotelbeds")) {
          hotel.setCompanyBuy(
              listHotel1.getRoomTypeArrayList().get(0).getCompanyBuyingPrice() + "");
        }

        // A non-empty package name marks a package hotel, which sends its package room number and
        // isPackage "1". Otherwise both are sent as "0".
        if (!listHotel1.getPackageName().equalsIgnoreCase("")) {
          hotel.setPackageRoomNo(listHotel1.getPackageRoomNo());
          hotel.setIsPackage("1");
        } else {
          hotel.setPackageRoomNo("0");
          hotel.setIsPackage("0");
        }

        hotel.setUserCartDetailId(roomType.getUserCartDetailId());
        // Only the part of the room type name before the first '-' is sent: "Deluxe-King" sends
        // "Deluxe", and a name without '-' is sent whole.
        hotel.setRoomTypeName(roomType.getRoomType().split("-")[0]);
        hotel.setMealId(roomType.getMealPlanCode());

        // Supplier tokens, board and contract details come from the hotel's stored JSON string,
        // parsed into ExtraHotelParams. The step is skipped when that string is null or empty.
        if (listHotel1.getExtraParams() != null
            && !listHotel1.getExtraParams().equals("")) {
          ExtraHotelParams extraHotelParams =
              new Gson().fromJson(listHotel1.getExtraParams(), ExtraHotelParams.class);

          hotel.setEchoToken(extraHotelParams.getEchoToken());
          hotel.setSessionId(extraHotelParams.getSessionId());
          hotel.setAvailableToken(extraHotelParams.getAvailableToken());
          hotel.setBoard(extraHotelParams.getBoard());
          hotel.setBoardType(extraHotelParams.getBoardType());
          hotel.setCharacteristic(extraHotelParams.getCharacteristic());
          hotel.setCityCode(extraHotelParams.getCityCode());
          hotel.setCityName(listHotel1.getHotelCity());
          hotel.setCountryCode(listHotel1.getHotelCity());
          hotel.setContractName(extraHotelParams.getContractName());
          hotel.setIspackage(extraHotelParams.getIspackage() + "");
          hotel.setOfficeId(extraHotelParams.getOfficeId());
          hotel.setResidency(listHotel1.getNationality());
          hotel.setRoomprice(extraHotelParams.getRoomprice() + "");
          hotel.setRoomTypeCode(extraHotelParams.getRoomTypeCode());
          hotel.setShortName(extraHotelParams.getShortName());
          hotel.setsHRUI(extraHotelParams.getsHRUI());
          hotel.setType(extraHotelParams.getType());
          hotel.setxMLHotelId(extraHotelParams.getxMLHotelId());
        }

        // When the hotel has more than one room type, each item's contract name is its own room's
        // contract id, replacing the value from the extra parameters.
        if (listHotel1.getRoomTypeArrayList().size() > 1) {
          hotel.setContractName(roomType.getContractID());
        }

        // Keeps only the part before 'T' of the stored check-in and check-out values, parses it as
        // yyyy-MM-dd and re-formats it as MM-dd-yyyy.
        String strCheckInDate = listHotel1.getCheckInDate().split("T")[0];
        String strCheckOutDate = listHotel1.getCheckOutDate().split("T")[0];

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        SimpleDateFormat newDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

        String newDate = null, checkOutDate = null;
        int noOfNights = 1;

        try {
          Calendar calendar1 = Calendar.getInstance();

          calendar1.setTime(dateFormat.parse(strCheckInDate));
          newDate = newDateFormat.format(calendar1.getTimeInMillis());

          Calendar calendar2 = Calendar.getInstance();

          calendar2.setTime(dateFormat.parse(strCheckOutDate));
          checkOutDate = newDateFormat.format(calendar2.getTimeInMillis());

          // Nights are the millisecond gap divided by one day and rounded, so an hour's
          // daylight-saving shift still gives a whole number. A three-day gap is 259,200,000 ms,
          // which is 3 nights. If parsing fails, the item keeps 1 night and null dates.
          noOfNights = (int) Math.round((calendar2.getTimeInMillis() - calendar1.getTimeInMillis()) / (1000.0 * 60 * 60 * 24));
        } catch (ParseException e) {
          e.printStackTrace();
        }

        hotel.setNoofNights(noOfNights);

        hotel.setCheckInDate(newDate);
        hotel.setCheckOutDate(checkOutDate);
        hotel.setNationality(listHotel1.getNationality());
        hotel.setRoomNo(roomType.getRoomNumber());
        hotel.setRoomNo(roomType.getRoomNumber());
        hotel.setRoomTypeId(roomType.getRoomTypeId());
        hotel.setBoardTypeID(roomType.getMealPlanCode());

        // Every item gets the whole hotel's room list. A room with exactly one adult is described
        // as Single, and any other adult count as Double.
        ArrayList<RoomDetails> roomDetails = new ArrayList<>();
        for (RoomType roomType1 : listHotel1.getRoomTypeArrayList()) {

          if (roomType1.getRNoOfAdults() == 1) {
            roomDetails.add(new RoomDetails(String.valueOf(roomType1.getRoomNumber()),
                String.valueOf(roomType1.getRNoOfAdults()),
                String.valueOf(roomType1.getRNoOfChild()), String.valueOf(roomType1.getChildAge1()),
                String.valueOf(roomType1.getChildAge2()), "Single", "Single"));
          } else {
            roomDetails.add(new RoomDetails(String.valueOf(roomType1.getRoomNumber()),
                String.valueOf(roomType1.getRNoOfAdults()),
                String.valueOf(roomType1.getRNoOfChild()), String.valueOf(roomType1.getChildAge1()),
                String.valueOf(roomType1.getChildAge2()), "Double", "Double"));
          }
        }

        hotel.setRooms(roomDetails);
        listPayload.add(hotel);
      }
    }

    // The item list holds visas first, then tours, then hotel rooms.
    payload.setItemList(listPayload);
    commonPayload.setPayload(payload);

    String json = new Gson().toJson(commonPayload);

    Log.d("non_refundable_diloug", "paylaod:" + json);
    ThreadGetResponsePost threadGetResponsePost =
        new ThreadGetResponsePost(this, new HandlerCheckForUpdatedRate(), url, json);
    threadGetResponsePost.execute();
  }

  /**
   * Recomputes the shown total and item count from the totals stored on the cart manager. For one
   * white-label URL the total is the concierge total; otherwise it is the sum of tour, visa,
   * hotel, package hotel and package tour totals. In both cases the agent buying total is written
   * back to the manager. The amount is converted unless the currency is AED, and the item count
   * goes to the toolbar and to preferences.
   */
  public void setData() {
    TextView toolbarText = (TextView) toolbar.findViewById(R.id.toolbar_text);

    double totalPrice = 0.0;

    if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
      totalPrice = ShoppingCartManger.getShoppingCartManager().getTotalConciergePrice();
      // The agent buying total adds tours, hotels, package tours and package hotels. Visas are not
      // part of it.
      double totalAgentBuyingPrice =
          ShoppingCartManger.getShoppingCartManager().getTotalTouBuyingPrice()
              + ShoppingCartManger.getShoppingCartManager().getTotalHotelBuyingPrice()
              + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourBuyingPrice()
              + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelBuyingPrice();
      ShoppingCartManger.getShoppingCartManager().setTotalAgetBuyingPrice(totalAgentBuyingPrice);
    } else {

      totalPrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
          + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
          + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
          + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()
          + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
      double totalAgentBuyingPrice =
          ShoppingCartManger.getShoppingCartManager().getTotalTouBuyingPrice()
              + ShoppingCartManger.getShoppingCartManager().getTotalHotelBuyingPrice()
              + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourBuyingPrice()
              + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelBuyingPrice();
      ShoppingCartManger.getShoppingCartManager().setTotalAgetBuyingPrice(totalAgentBuyingPrice);
    }

    // Checks whether any regular or package tour has an applied coupon. The result chooses between
    // the two display branches below.
    boolean isCounpApply = false;

    for (ShoppingCartObject shoppingCartObject : ShoppingCartManger.getShoppingCartManager()
        .getListShoppingCartTours()) {
      if (shoppingCartObject.isCounCodeApply()) {
        isCounpApply = true;
        break;
      }
    }

    for (ShoppingCartObject shoppingCartObject : ShoppingCartManger.getShoppingCartManager()
        .getPkg_listShoppingCartTours()) {
      if (shoppingCartObject.isCounCodeApply()) {
        isCounpApply = true;
        break;
      }
    }

    Log.d("non_refundable_diloug",
        "total agent buy price :" + ShoppingCartManger.getShoppingCartManager().getTotalAgetBuyingPrice());
    Log.d("non_refundable_diloug", "total price set data:" + totalPrice);
    Log.d("non_refundable_diloug",
        "toatal visa price:" + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice());

    if (RaynaCurrencyManager.currentCurrency.equals("AED")
        || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
      if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
        shoppingCartFromAed.setText("Total AED");
      } else {
        shoppingCartFromAed.setText("Total SAR");
      }
    } else {
      shoppingCartFromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);
    }

    // Stored totals are treated as AED. Other currencies divide by the exchange value and round to
    // two decimals, so 367.25 at a value of 3.6725 shows 100.
    if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
      totalPrice = Double.valueOf(
          newFormat.format(totalPrice / RaynaCurrencyManager.currentCurrencyExchangeValue));
    }

    // With a coupon, the pre-discount amount is the shown total plus all regular and package tour
    // discounts, converted the same way, and it is written into the strike-through view.
    if (isCounpApply) {
      double discountedPrice = 0;
      for (ShoppingCartObject shoppingCartObject : ShoppingCartManger.getShoppingCartManager()
          .getListShoppingCartTours()) {
        discountedPrice = discountedPrice + shoppingCartObject.getDiscountedPrice();
      }
      for (ShoppingCartObject shoppingCartObject : ShoppingCartManger.getShoppingCartManager()
          .getPkg_listShoppingCartTours()) {
        discountedPrice = discountedPrice + shoppingCartObject.getDiscountedPrice();
      }

      if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
        discountedPrice = Double.valueOf(
            newFormat.format(discountedPrice / RaynaCurrencyManager.currentCurrencyExchangeValue));
      }

      shoppingCartTotalPriceTextView.setTextColor(ContextCompat.getColor(this, R.color.black));
      ((TextView) findViewById(R.id.shopping_cart_total_strike)).setText(
          RaynaUtils.displayCurrency(discountedPrice + totalPrice));
      findViewById(R.id.shopping_cart_total_strike).setVisibility(View.GONE);
      ((TextView) findViewById(R.id.shopping_cart_total_strike)).setPaintFlags(
          ((TextView) findViewById(R.id.shopping_cart_total_strike)).getPaintFlags()
              | Paint.STRIKE_THRU_TEXT_FLAG);

      Fonts.getInstance().setTextViewFont(
          (TextView) findViewById(R.id.shopping_cart_total_strike),
          Fonts.ASAP_MEDIUM);

      shoppingCartTotalPriceTextView.setText(RaynaCurrencyManager.currentCurrency
          + " "
          + RaynaUtils.displayCurrency(totalPrice));
    } else {
      shoppingCartTotalPriceTextView.setTextColor(ContextCompat.getColor(this, R.color.black));
      findViewById(R.id.shopping_cart_total_strike).setVisibility(View.GONE);
      shoppingCartTotalPriceTextView.setText(RaynaCurrencyManager.currentCurrency
          + " "
          + RaynaUtils.displayCurrency(totalPrice));
    }

    toolbarText.setText("Shopping Cart ");

    // The item count adds tours, hotels, visas and package hotels; package tours are not counted.
    // A total of 0 or 1 gets the singular "Item".
    int total = 0;

    if (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) {
      total = total + ShoppingCartManger.getShoppingCartManager().getTourCount();
    } else {
      total = total + 0;
    }

    if (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) {
      total = total + ShoppingCartManger.getShoppingCartManager().getHotelCount();
    } else {
      total = total + 0;
    }

    if (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) {
      total = total + ShoppingCartManger.getShoppingCartManager().getVisaCount();
    } else {
      total = total + 0;
    }

    if (ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0
        && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) {
      total = total + ShoppingCartManger.getShoppingCartManager().getPackageHotelCount();
    } else {
      total = total + 0;
    }

    if (total <= 1) {
      shoppingCartCount.setText(" : " + String.valueOf(total) + " Item");
    } else {
      shoppingCartCount.setText(" : " + String.valueOf(total) + " Items");
    }

    // The count is also saved to preferences as a string.
    Pref.getInstance(ActivityShoppingCart.this).setShoppingCartCount(String.valueOf(total));

    // Hides the coupon box once the cart has no items.
    if (total == 0) {
      findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.GONE);
    }
  }

  /*Get Shopping Cart*/
  public void getShoppingCart(final boolean isUpdatepager) {
    // Posts GetShoppingCartList for the stored user id, and HandelrShoppingCart rebuilds the cart
    // from the reply. With isUpdatepager false, the first tab follows the intent flags; with true,
    // it follows what the cart holds.
    mProgressBar.setVisibility(View.VISIBLE);

    // This request is built with the visa module's payload classes, not the common payload used by
    // the other posts.
    SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
    setterVisaPayload.setApiname("GetShoppingCartList");
    setterVisaPayload.setToken(Pref.getInstance(this).getToken());
    setterVisaPayload.setIsB2B("1");

    com.alderio.android.visamodule.visaobject.Payload payload =
        new com.alderio.android.visamodule.visaobject.Payload();
    AppPreference appPreference = new AppPreference(ActivityShoppingCart.this);

    appPreference.getUserName();
    payload.setGuestUserId(appPreference.getUserId());
    // The agent id is added only when the first home entry has one.
    if (ModelWhiteLableAPIDetails.geInstance()
        .getSetterWhiteLableAPIDetails()
        .getHome()
        .get(0)
        .getAgentId() != null) {
      payload.setAgentId(""
          + ModelWhiteLableAPIDetails.geInstance()
          .getSetterWhiteLableAPIDetails()
          .getHome()
          .get(0)
          .getAgentId());
    }
    payload.setRateCategoryId(""
        + ModelWhiteLableAPIDetails.geInstance()
        .getSetterWhiteLableAPIDetails()
        .getRateCategoryId());
    payload.setIsHotel("true");
    setterVisaPayload.setPayload(payload);

    String json = new Gson().toJson(setterVisaPayload);

    String url = getResources().getString(R.string.urlCommonAPIWeb);

    ThreadGetResponsePost threadGetResponsePost =
        new ThreadGetResponsePost(this, new HandelrShoppingCart(isUpdatepager), url, json);
    threadGetResponsePost.execute();
  }

  /**
   * Last parsed cart response, written and read only by HandelrShoppingCart.
   */
  SetterGetShoppingCartResponse shoppingCartResponse;

  /**
   * Turns the cart-list response into the manager's lists and rebuilds the tabs. Rows are first
   * linked to their index items and controls, then sorted, then split by service type and package
   * id into regular tours, package tours, visas, regular hotels and package hotels. After that,
   * totals of empty categories are zeroed, pages are created, a tab is chosen, and checkout starts
   * if this screen was opened for payment info.
   */
  public class HandelrShoppingCart extends Handler {
    boolean isUpdatepager = false;

    public HandelrShoppingCart(final boolean isUpdatepager) {
      this.isUpdatepager = isUpdatepager;
    }

    @Override
    public void handleMessage(final Message msg) {
      super.handleMessage(msg);
      // The spinner is hidden first, whatever the response holds.
      mProgressBar.setVisibility(View.GONE);

      String response = (String) msg.obj;

      Log.d("non_refundable_diloug", "Response:" + response);

      if (response != null) {
        shoppingCartResponse = ShoppingCartParser.getUserShoppingCartList(response);
        List<AllServiceType> serviceTypeList = shoppingCartResponse.getAllServiceType();
        List<RoomType> roomTypeList = shoppingCartResponse.getRoomType();

        if (shoppingCartResponse != null) {
          // Index items are attached only to rows whose booking status is not "0", matched by user
          // cart id. Rows with status "0" get an empty list.
          if (!shoppingCartResponse.getCartIndexItem().isEmpty()) {
            for (int x = 0; x < serviceTypeList.size(); x++) {
              List<CartIndexItem> mIndexItems = new ArrayList<>();
              if (!serviceTypeList.get(x).getBookingStatus().equalsIgnoreCase("0")) {

                for (int y = 0; y < shoppingCartResponse.getCartIndexItem().size(); y++) {
                  if (serviceTypeList.get(x)
                      .getUserCartId()
                      .equals(shoppingCartResponse.getCartIndexItem().get(y).getUserCartId())) {
                    mIndexItems.add(shoppingCartResponse.getCartIndexItem().get(y));
                  }
                }

                serviceTypeList.get(x).setCartIndexItemList(mIndexItems);
              } else {
                serviceTypeList.get(x).setCartIndexItemList(new ArrayList<>());
              }
            }

            // Each attached index item then receives the controls whose tour index id and user
            // cart id both match its own.
            if (!shoppingCartResponse.getCartIndexControl().isEmpty()) {
              int y = 0;
              for (int x = 0; x < serviceTypeList.size(); x++) {

                if (serviceTypeList.get(x).getCartIndexItemList().size() > 0) {

                  if (!serviceTypeList.get(x).getBookingStatus().equalsIgnoreCase("0")) {
                    for (y = 0; y < serviceTypeList.get(x).getCartIndexItemList().size(); y++) {
                      List<CartIndexControl> mIndexControls = new ArrayList<>();
                      for (int z = 0;
                           z < shoppingCartResponse.getCartIndexControl().size(); z++) {

                        if (serviceTypeList.get(x)
                            .getCartIndexItemList()
                            .get(y)
                            .getTourIndexId()
                            .equals(shoppingCartResponse.getCartIndexControl()
                                .get(z)
                                .getTourIndexId())
                            && serviceTypeList.get(x)
                            .getCartIndexItemList()
                            .get(y)
                            .getUserCartId()
                            .equals(shoppingCartResponse.getCartIndexControl()
                                .get(z)
                                .getUserCartId())) {
                          mIndexControls.add(shoppingCartResponse.getCartIndexControl().get(z));
                        }
                      }
                      serviceTypeList.get(x)
                          .getCartIndexItemList()
                          .get(y)
                          .setCartIndexControlList(mIndexControls);
                    }
                  } else {
                    serviceTypeList.get(x)
                        .getCartIndexItemList()
                        .get(y)
                        .setCartIndexControlList(new ArrayList<>());
                  }
                }
              }
            }
          }

          // Combo member rows join a head already in listShoppingCart. The ascending logical-flag
          // order set here decides which rows already have a head to join when they are reached.
          Collections.sort(serviceTypeList, new Comparator<AllServiceType>() {
            public int compare(final AllServiceType a, final AllServiceType b) {
              return a.getLogicalFlag().compareTo(b.getLogicalFlag());
            }
          });

          // Collections.sort is stable, so rooms that share a cart id keep their response order in
          // the room lists built below.
          Collections.sort(roomTypeList, new Comparator<RoomType>() {
            public int compare(final RoomType a, final RoomType b) {
              return a.getUserCartId().compareTo(b.getUserCartId());
            }
          });

          // An empty response resets the stored item count to 0 and hides the coupon box.
          if (serviceTypeList.size() == 0) {
            Pref.getInstance(ActivityShoppingCart.this).setShoppingCartCount(String.valueOf(0));
            findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.GONE);
          }

          ArrayList<ShoppingCartObject> listShoppingCart = new ArrayList<>();
          ArrayList<ShoppingCartObject> listShoppingCartTours = new ArrayList<>();
          ArrayList<LstVisaCart> listVisaCart = new ArrayList<>();
          ArrayList<ShoppingCartHotelObject> listHotelObject = new ArrayList<>();
          ArrayList<ShoppingCartHotelObject> listPkgHotelObject = new ArrayList<>();

          for (int i = 0; i < serviceTypeList.size(); i++) {
            AllServiceType allServiceType = serviceTypeList.get(i);
            // Rows are split by service type: City Tour, Visa and Hotel. Rows with any other type
            // are ignored.
            if (allServiceType.getServiceType().equalsIgnoreCase("City Tour")) {

              // A City Tour row with logical flag 1 starts a new cart entry. Rows with other flags
              // are added as members of an existing combo.
              if (allServiceType.getLogicalFlag() == 1) {
                ArrayList<Tour> listTour = new ArrayList<>();
                Tour currentTour = new Tour();
                currentTour.setTourName(allServiceType.getTourOption());
                currentTour.setCityTourID(allServiceType.getServiceId());
                currentTour.setTransferName(allServiceType.getProductType());
                currentTour.setShoppingCartId("" + allServiceType.getUserCartId());
                currentTour.setTotalCostForTour(allServiceType.getServiceTotal());
                currentTour.setAgentBuyingPrice(allServiceType.getAgentBuyingPrice());
                currentTour.setCartIndexItemList(allServiceType.getCartIndexItemList());
                currentTour.setTourStatus(allServiceType.getTourStatus());
                // The displayDate output is parsed back with "EEE MMM dd yyyy". If parsing fails,
                // the Date stays unset and the error is only logged.
                String date = RaynaUtils.displayDate(allServiceType.getCheckInDate());
                Log.d("non_refundable_diloug", "date:" + date);
                currentTour.setTravellDate(date);
                currentTour.setMultipletimeslot(allServiceType.getMultipletimeslot());
                currentTour.setTourStartTime(allServiceType.getTourStartTime());
                currentTour.setStartTime(allServiceType.getStartTime());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH);
                try {
                  currentTour.setDateForTravellDate(simpleDateFormat.parse(date));
                } catch (ParseException e) {
                  e.printStackTrace();
                }

                TourRateOption currentTourRateOption = new TourRateOption();
                currentTourRateOption.setTourOptionName(allServiceType.getTourOption());
                currentTourRateOption.setTourTimeOptionId(allServiceType.getTourOptionId());

                TimeSlot selectedTimeSlot = new TimeSlot();
                // The row's XML hotel id is used as the time slot's event id, which
                // checkForUpdatedRates later sends for this tour.
                selectedTimeSlot.setEventID(allServiceType.getXMLHotelId());

                currentTourRateOption.setSelectedTimeSlot(selectedTimeSlot);

                currentTour.setCurrentTourRateOption(currentTourRateOption);

                listTour.add(currentTour);

                String raynaDate = RaynaUtils.displayDate(allServiceType.getCheckInDate());
                // A non-zero combo id builds a combo entry keyed by the combo id and name. Its
                // starting price is the head row's total, and each member row adds its own total
                // later.
                if (allServiceType.getComboId() != 0) {

                  String pkgName = allServiceType.getPackageName();
                  Integer pkgId = allServiceType.getPackageId();

                  ShoppingCartObject shoppingCartObject = new ShoppingCartObject(allServiceType.getComboId() + "",
                      allServiceType.getComboName(),
                      allServiceType.getNoOfAdults() + "",
                      allServiceType.getNoOfChild() + "",
                      raynaDate,
                      Double.parseDouble(allServiceType.getServiceTotal() + ""),
                      1,
                      "",
                      true,
                      listTour);

                  shoppingCartObject.setPackageName(pkgName);
                  shoppingCartObject.setPackageId(pkgId);

                  // A non-zero package id puts the entry in the package tours list; otherwise it
                  // goes in the regular list.
                  if (allServiceType.getPackageId() != 0) {
                    String pkg_name = allServiceType.getPackageName();
                    shoppingCartObject.setPackageName(pkg_name);
                    listShoppingCartTours.add(shoppingCartObject);
                  } else {
                    listShoppingCart.add(shoppingCartObject);
                  }

                  // These setters run after the add and still take effect, because the list holds
                  // the same object.
                  shoppingCartObject.setCityID(allServiceType.getCityId() + "");
                  shoppingCartObject.setDiscount(allServiceType.getDiscount() + "");
                  shoppingCartObject.setTransferType(allServiceType.getProductType());
                  shoppingCartObject.setCartID(allServiceType.getUserCartId() + "");
                  shoppingCartObject.setCountryId(allServiceType.getCountryId() + "");
                  shoppingCartObject.setInfant(allServiceType.getInfant());
                  shoppingCartObject.setCartIndexItemList(allServiceType.getCartIndexItemList());
                } else {

                  // A single tour is keyed by its service id, keeps the row's tour status and uses
                  // its own total as the price.
                  ShoppingCartObject shoppingCartObject = new ShoppingCartObject(allServiceType.getServiceId(),
                      allServiceType.getServiceName(),
                      allServiceType.getNoOfAdults() + "",
                      allServiceType.getNoOfChild() + "",
                      raynaDate,
                      allServiceType.getTourStatus(),
                      Double.parseDouble(allServiceType.getServiceTotal() + ""),
                      1,
                      "",
                      listTour);

                  shoppingCartObject.setCityID(allServiceType.getCityId() + "");
                  shoppingCartObject.setCountryId(allServiceType.getCountryId() + "");

                  shoppingCartObject.setCartID(allServiceType.getUserCartId() + "");
                  shoppingCartObject.setPackageName(allServiceType.getPackageName());
                  shoppingCartObject.setPackageId(allServiceType.getPackageId());
                  shoppingCartObject.setComboId(allServiceType.getComboId().toString());
                  shoppingCartObject.setTransferType(allServiceType.getProductType());
                  shoppingCartObject.setAgentBuyingPrice(allServiceType.getAgentBuyingPrice());
                  shoppingCartObject.setSubAgentBuyingPrice(allServiceType.getSubAgentBuyingPrice());
                  shoppingCartObject.setStartTime(allServiceType.getStartTime());
                  shoppingCartObject.setInfant(allServiceType.getInfant());
                  shoppingCartObject.setCartIndexItemList(allServiceType.getCartIndexItemList());

                  if (allServiceType.getPackageId() != 0) {
                    shoppingCartObject.setPackageName(allServiceType.getPackageName());
                    listShoppingCartTours.add(shoppingCartObject);
                  } else {
                    listShoppingCart.add(shoppingCartObject);
                  }
                }
              } else {

                // Member rows search only the regular tour list for a combo whose id equals
                // theirs. A match adds a Tour and the row's total to that combo.
                for (int j = 0; j < listShoppingCart.size(); j++) {
                  if (listShoppingCart.get(j).isCombo()) {
                    if (allServiceType.getLogicalFlag() != 1 && allServiceType.getComboId() == Integer.parseInt(listShoppingCart.get(j)
                        .getComboId())) {
                      Tour tour = new Tour();
                      tour.setTourName(allServiceType.getTourOption());
                      tour.setCityTourID(allServiceType.getServiceId());
                      tour.setTransferName(allServiceType.getProductType());

                      tour.setShoppingCartId("" + allServiceType.getUserCartId());
                      tour.setTourStatus(allServiceType.getTourStatus());
                      Log.d("non_refundable_diloug", "user cart id:" + allServiceType.getUserCartId());
                      tour.setTotalCostForTour(allServiceType.getServiceTotal());
                      tour.setMultipletimeslot(allServiceType.getMultipletimeslot());
                      tour.setAgentBuyingPrice(allServiceType.getAgentBuyingPrice());
                      String date1 = RaynaUtils.displayDate(allServiceType.getCheckInDate());
                      tour.setTourStartTime(allServiceType.getTourStartTime());
                      tour.setStartTime(allServiceType.getStartTime());
                      tour.setCartIndexItemList(allServiceType.getCartIndexItemList());
                      Log.d("non_refundable_diloug", "date:" + date1);
                      tour.setTravellDate(date1);
                      SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH);
                      try {
                        tour.setDateForTravellDate(simpleDateFormat1.parse(date1));
                      } catch (ParseException e) {
                        e.printStackTrace();
                      }

                      TourRateOption currentTourRateOption = new TourRateOption();
                      currentTourRateOption.setTourOptionName(allServiceType.getTourOption());
                      currentTourRateOption.setTourTimeOptionId(allServiceType.getTourOptionId());

                      TimeSlot selectedTimeSlot = new TimeSlot();
                      selectedTimeSlot.setEventID(allServiceType.getXMLHotelId());

                      currentTourRateOption.setSelectedTimeSlot(selectedTimeSlot);

                      tour.setCurrentTourRateOption(currentTourRateOption);
                      // For example, a head at 100 with members at 50 and 30 ends with a combo
                      // total of 180.
                      listShoppingCart.get(j)
                          .setTotalPrice(
                              listShoppingCart.get(j).getTotalPrice() + allServiceType.getServiceTotal());
                      listShoppingCart.get(j).getListTours().add(tour);
                    }
                  }
                }
              }
            } else if (allServiceType.getServiceType().equalsIgnoreCase("Visa")) {

              // For visa rows, the adult count is the number of visas and the product type is the
              // processing type. The service id must parse as an int.
              LstVisaCart lstVisaCart = new LstVisaCart();
              lstVisaCart.setNoOfVisa(allServiceType.getNoOfAdults());
              lstVisaCart.setServiceName(allServiceType.getServiceName());
              lstVisaCart.setExpressVisa(allServiceType.getExpressVisa());
              lstVisaCart.setVisaDate(allServiceType.getCheckInDate());
              lstVisaCart.setVisaOptionName(allServiceType.getTourOption());
              lstVisaCart.setServiceTotal(allServiceType.getServiceTotal());
              lstVisaCart.setCountryId(allServiceType.getCountryId());
              lstVisaCart.setVisaOptionId(allServiceType.getVisaOptionId());
              lstVisaCart.setUserCartId(allServiceType.getUserCartId());
              lstVisaCart.setServiceId(Integer.parseInt(allServiceType.getServiceId()));
              lstVisaCart.setNationality(allServiceType.getNationality());
              lstVisaCart.setProcessingType(allServiceType.getProductType());
              lstVisaCart.setLiving(allServiceType.getLivingId());
              lstVisaCart.setDuration(allServiceType.getTourDuration());

              listVisaCart.add(lstVisaCart);
              Log.d("non_refundable_diloug", "is visa" + allServiceType.getUserCartId());
            } else if (allServiceType.getServiceType().equalsIgnoreCase("Hotel")) {
              // Hotel rows copy the row's fields. The living id is stored as the XML country id,
              // and the row's hotel JSON becomes the extra parameters that checkForUpdatedRates
              // parses.
              ShoppingCartHotelObject currentShoppingCartObject = new ShoppingCartHotelObject();

              currentShoppingCartObject.setMappingId(allServiceType.getMappingId() + "");
              currentShoppingCartObject.setNoofNights(allServiceType.getNoofNights());
              currentShoppingCartObject.setUserCartId(allServiceType.getUserCartId());
              currentShoppingCartObject.setGuestUserId(allServiceType.getGuestUserId());
              currentShoppingCartObject.setHotelId(allServiceType.getServiceId());
              currentShoppingCartObject.setServiceType(allServiceType.getServiceType());
              currentShoppingCartObject.setHotelName(allServiceType.getServiceName());
              currentShoppingCartObject.setNoOfAdults(allServiceType.getNoOfAdults());
              currentShoppingCartObject.setNoOfChild(allServiceType.getNoOfChild());
              currentShoppingCartObject.setCheckInDate(allServiceType.getCheckInDate());
              currentShoppingCartObject.setCheckOutDate(allServiceType.getCheckOutDate());
              currentShoppingCartObject.setStrCheckInDate(allServiceType.getStrCheckInDate());
              currentShoppingCartObject.setStrCheckOutDate(allServiceType.getStrCheckOutDate());
              currentShoppingCartObject.setAdultRate(allServiceType.getAdultRate());
              currentShoppingCartObject.setChildRate(allServiceType.getChildRate());
              currentShoppingCartObject.setA(allServiceType.getA());
              currentShoppingCartObject.setC(allServiceType.getC());
              currentShoppingCartObject.setBookingStatus(allServiceType.getBookingStatus());
              currentShoppingCartObject.setVisaReqFor(allServiceType.getVisaReqFor());
              currentShoppingCartObject.setNationality(allServiceType.getNationality());
              currentShoppingCartObject.setServiceTotal(allServiceType.getServiceTotal());
              currentShoppingCartObject.setBaseServiceTotal(allServiceType.getBaseServiceTotal());
              currentShoppingCartObject.setEntryDate(allServiceType.getEntryDate());
              currentShoppingCartObject.setGuestUser(allServiceType.getGuestUser());
              currentShoppingCartObject.setHotelCity(allServiceType.getHotelCity());
              currentShoppingCartObject.setImagePath(allServiceType.getImagePath());
              currentShoppingCartObject.setDiscount(allServiceType.getDiscount());
              currentShoppingCartObject.setBaseAdultRate(allServiceType.getBaseAdultRate());
              currentShoppingCartObject.setBaseChildRate(allServiceType.getBaseChildRate());
              currentShoppingCartObject.setSubTotal(allServiceType.getSubTotal());
              currentShoppingCartObject.setTotal(allServiceType.getTotal());
              currentShoppingCartObject.setPercentage(allServiceType.getPercentage());
              currentShoppingCartObject.setTourLanguage(allServiceType.getTourLanguage());
              currentShoppingCartObject.setProvider(allServiceType.getProvider());
              currentShoppingCartObject.setPickUpPoint(allServiceType.getPickUpPoint());
              currentShoppingCartObject.setXMLCityId(allServiceType.getXMLCityId());
              currentShoppingCartObject.setCityId(allServiceType.getCityId() + "");
              currentShoppingCartObject.setXMLHotelId(allServiceType.getXMLHotelId());
              currentShoppingCartObject.setPackageId(allServiceType.getPackageId());
              currentShoppingCartObject.setDeviceId(allServiceType.getDeviceId());
              currentShoppingCartObject.setExpressVisa(allServiceType.getExpressVisa());
              currentShoppingCartObject.setAgentBuyingPrice(allServiceType.getAgentBuyingPrice());
              currentShoppingCartObject.setSubAgentBuyingPrice(allServiceType.getSubAgentBuyingPrice());
              currentShoppingCartObject.setXMLCountryId(allServiceType.getLivingId());
              currentShoppingCartObject.setExtraParams(allServiceType.getJsonDataForHotel());

              // A non-zero package id makes a package hotel with its package name and room number.
              // A regular hotel gets an empty name and room "0", which checkForUpdatedRates reads
              // as non-package.
              if (allServiceType.getPackageId() != 0) {
                String pkg = allServiceType.getPackageName();
                String roomNo = allServiceType.getPackageRoomNo();
                currentShoppingCartObject.setPackageName(pkg);
                currentShoppingCartObject.setPackageRoomNo(roomNo);
                listPkgHotelObject.add(currentShoppingCartObject);
              } else {
                currentShoppingCartObject.setPackageName("");
                currentShoppingCartObject.setPackageRoomNo("0");
                listHotelObject.add(currentShoppingCartObject);
              }
            }
          }

          // Rooms of regular hotels, grouped by cart id
          ArrayMap<Integer, ArrayList<RoomType>> map = new ArrayMap<>();

          // Each regular hotel gets an empty list first, so rooms are collected only for cart ids
          // in this list. Package hotel rooms are grouped by the second map below.
          for (int x = 0; x < listHotelObject.size(); x++) {
            map.put(listHotelObject.get(x).getUserCartId(), new ArrayList<>());
          }

          for (int x = 0; x < roomTypeList.size(); x++) {
            if (map.containsKey(roomTypeList.get(x).getUserCartId())) {
              map.get(roomTypeList.get(x).getUserCartId()).add(roomTypeList.get(x));
            }
          }

          for (int x = 0; x < listHotelObject.size(); x++) {
            // A hotel whose cart id matches no room still gets its empty list, not null.
            listHotelObject.get(x).setRoomTypeArrayList(map.get(listHotelObject.get(x).getUserCartId()));
          }

          // Rooms of package hotels, grouped by cart id
          ArrayMap<Integer, ArrayList<RoomType>> roomMap = new ArrayMap<>();

          for (int x = 0; x < listPkgHotelObject.size(); x++) {
            roomMap.put(listPkgHotelObject.get(x).getUserCartId(), new ArrayList<>());
          }

          for (int x = 0; x < roomTypeList.size(); x++) {
            if (roomMap.containsKey(roomTypeList.get(x).getUserCartId())) {
              roomMap.get(roomTypeList.get(x).getUserCartId()).add(roomTypeList.get(x));
            }
          }

          for (int x = 0; x < listPkgHotelObject.size(); x++) {
            listPkgHotelObject.get(x)
                .setRoomTypeArrayList(roomMap.get(listPkgHotelObject.get(x).getUserCartId()));
          }

          // All five manager lists are replaced with the ones just built.
          ShoppingCartManger.getShoppingCartManager().setListShoppingCartTours(listShoppingCart);

          ShoppingCartManger.getShoppingCartManager().setPkg_listShoppingCartTours(listShoppingCartTours);

          ShoppingCartManger.getShoppingCartManager().setListVisaShoopingCart(listVisaCart);
          ShoppingCartManger.getShoppingCartManager().setListShoppingCartHotel(listHotelObject);

          ShoppingCartManger.getShoppingCartManager().setPkg_listShoppingCartHotel(listPkgHotelObject);

          Log.d("non_refundable_diloug", "list of cart:" + listVisaCart.size());

          // An empty category has its totals and count set to zero. Totals of non-empty categories
          // are not computed in this handler.
          if (listShoppingCart.size() == 0) {
            if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
              ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(0);
            }
            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalTouBuyingPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTourCount(listShoppingCart.size());
          }
          if (listVisaCart.size() == 0) {
            ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
            ShoppingCartManger.getShoppingCartManager().setVisaCount(0);
          }
          if (listHotelObject.size() == 0) {
            ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(0);
            ShoppingCartManger.getShoppingCartManager().setHotelCount(listHotelObject.size());
          }
          if (listShoppingCartTours.size() == 0) {
            if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
              ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(0);
            }
            ShoppingCartManger.getShoppingCartManager().setTotalPkgTourPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgTourBuyingPrice(0);

            ShoppingCartManger.getShoppingCartManager()
                .setPackageTourCount(listShoppingCartTours.size());
          }
          if (listPkgHotelObject.size() == 0) {
            ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelPrice(0);
            ShoppingCartManger.getShoppingCartManager()
                .setPackageHotelCount(listPkgHotelObject.size());
          }

          // When all five lists are empty, the tabs and pager are hidden and the empty-cart text
          // is shown.
          int view = listShoppingCart.size()
              + listShoppingCartTours.size()
              + listVisaCart.size()
              + listHotelObject.size()
              + listPkgHotelObject.size();

          if (view == 0) {
            linearLayout.setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            txt_emptyCart.setVisibility(View.VISIBLE);
            // All counts are zero on this branch, so the label reads " : 0 Item".
            shoppingCartCount.setText(" : "
                + String.valueOf(
                listShoppingCart.size() + listVisaCart.size() + listHotelObject.size())
                + " Item");
          }

          // Pages are added in the fixed order tour, visa, hotel, holiday. The holiday page
          // appears only when there are both package hotels and package tours.
          listFragment = new ArrayList<>();

          FragmentTourShopingCart fragmentTourShopingCart = null;
          if (listShoppingCart.size() > 0) {
            fragmentTourShopingCart = new FragmentTourShopingCart();
            listFragment.add(fragmentTourShopingCart);
          }

          FragmentVisaShoppingCart fragmentVisaShoppingCart = null;
          if (listVisaCart.size() > 0) {
            fragmentVisaShoppingCart = new FragmentVisaShoppingCart();
            listFragment.add(fragmentVisaShoppingCart);
          }

          FragmentHotelShoppingCart fragmentHotelShoppingCart = null;
          if (listHotelObject.size() > 0) {
            fragmentHotelShoppingCart = new FragmentHotelShoppingCart();
            listFragment.add(fragmentHotelShoppingCart);
          }

          FragmentHolidayShoppingCart fragmentHolidayShoppingCart = null;
          if (listPkgHotelObject.size() > 0 && listShoppingCartTours.size() > 0) {
            fragmentHolidayShoppingCart = new FragmentHolidayShoppingCart();
            listFragment.add(fragmentHolidayShoppingCart);
          }

          adapterShoppingCart =
              new AdapterShoppingCart(getSupportFragmentManager(), listFragment);
          Log.d("non_refundable_diloug", "isfrom visa:" + isFromVisa);

          viewPager.setAdapter(adapterShoppingCart);
          // setupWithViewPager takes the tab titles from the adapter.
          slidingTabLayout.setupWithViewPager(viewPager);

          // More than three tabs scroll; three or fewer fill the width.
          if (slidingTabLayout.getTabCount() > 3) {
            slidingTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
          } else {
            slidingTabLayout.setTabMode(TabLayout.MODE_FIXED);
            slidingTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
          }

          // Keeps up to two pages on each side of the current one alive.
          viewPager.setOffscreenPageLimit(2);

          // The first load opens the tab the caller flagged. A refresh picks the first of visa,
          // hotel, tour and holiday whose count is non-zero.
          if (!isUpdatepager) {
            if (listFragment.size() >= 1) {
              if (isFromVisa) {
                viewPager.setCurrentItem(viewPager.getAdapter()
                    .getItemPosition(fragmentVisaShoppingCart));
              } else if (isFromHotel) {
                viewPager.setCurrentItem(viewPager.getAdapter()
                    .getItemPosition(fragmentHotelShoppingCart));
              } else if (isFromTour) {
                viewPager.setCurrentItem(viewPager.getAdapter()
                    .getItemPosition(fragmentTourShopingCart));
              } else if (isFromHoliday) {
                viewPager.setCurrentItem(viewPager.getAdapter()
                    .getItemPosition(fragmentHolidayShoppingCart));
              }
            }
          } else {
            if (listFragment.size() >= 1) {
              if (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) {
                viewPager.setCurrentItem(viewPager.getAdapter()
                    .getItemPosition(fragmentVisaShoppingCart));
              } else if (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) {
                viewPager.setCurrentItem(viewPager.getAdapter()
                    .getItemPosition(fragmentHotelShoppingCart));
              } else if (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) {
                viewPager.setCurrentItem(viewPager.getAdapter()
                    .getItemPosition(fragmentTourShopingCart));
              } else if (ShoppingCartManger.getShoppingCartManager().getPackageTourCount() != 0
                  && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) {
                viewPager.setCurrentItem(viewPager.getAdapter()
                    .getItemPosition(fragmentHolidayShoppingCart));
              }
            }
          }

          // Fills the pages directly by position: the tour page at 0 when tours exist, with visa
          // at 1; otherwise visa at 0. Errors here are caught and logged.
          try {
            if (listShoppingCart.size() > 0) {
              FragmentTourShopingCart fragmentTourShopingCart1 =
                  (FragmentTourShopingCart) listFragment.get(0);
              fragmentTourShopingCart1.setupData();
              if (listVisaCart.size() > 0) {
                if (listFragment.size() > 1) {
                  FragmentVisaShoppingCart fragmentVisaShoppingCart1 =
                      (FragmentVisaShoppingCart) listFragment.get(1);
                  fragmentVisaShoppingCart1.updateData();
                }
              } else {
                // With no visas, the visa total is reset to 0.
                ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
              }
            } else {
              ShoppingCartManger.getShoppingCartManager().setTourCount(0);
              if (listVisaCart.size() > 0) {
                FragmentVisaShoppingCart fragmentVisaShoppingCart1 =
                    (FragmentVisaShoppingCart) listFragment.get(0);
                fragmentVisaShoppingCart1.updateData();
              } else {
                ShoppingCartManger.getShoppingCartManager().setVisaCount(0);
                TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_text);
                textView.setText("Shopping Cart ");
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

          // When opened with is_for_payment_info, the screen goes straight into the checkout rate
          // check once the cart is in place.
          if (isForPaymentInfo) {
            priceChangeSavings();
          }
        }
      }
    }
  }

  /*Update Shopping Cart Rates*/
  private void compareUpdatedRates(final SetterUpdatedRates setterUpdatedRates) {
    // Runs ThreadGetUpdatedRates on the parsed rates. Its result reaches
    // HandelerUpdatedTotalAmount as a SetterUpdatedSaveData in msg.obj.
    ThreadGetUpdatedRates threadGetUpdatedRates =
        new ThreadGetUpdatedRates(this, setterUpdatedRates, new HandelerUpdatedTotalAmount());
    threadGetUpdatedRates.execute();
  }

  /**
   * Switches the open rate dialog to a notice: it hides the next button, shows the price-change
   * text and renames the skip button to OK. Before openDialog has run, the fields are null and
   * nothing changes.
   */
  public void updateViewButton() {
    if (nextTV != null) nextTV.setVisibility(View.GONE);
    if (priceChangeTV != null) priceChangeTV.setVisibility(View.VISIBLE);
    if (skipTV != null) skipTV.setText("OK");
  }

  /**
   * Closes the rate dialog if there is one, then proceeds only when no cart tour is marked Not
   * Available.
   */
  public void dismissDialogAndCheckout() {
    if (rateChangePopUp != null) rateChangePopUp.dismiss();
    checkAndProceedToCheckOut();
  }

  /**
   * Shows the old and new price of each cart entry. OK closes the dialog and saves the new rates,
   * and checkout follows from the save handler. Cancel only closes it, and checkout stops here.
   */
  private void openDialog(final SetterUpdatedSaveData setterUpdatedSaveData) {
    rateChangePopUp = new Dialog(this);
    rateChangePopUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
    rateChangePopUp.setContentView(R.layout.layout_dialog_update_rate);
    getWindowManager().getDefaultDisplay().getWidth();

    android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();

    params.copyFrom(rateChangePopUp.getWindow().getAttributes());
    // Only the height is changed, to wrap content. Width and other attributes are copied from the
    // dialog's current window.
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    rateChangePopUp.getWindow().setAttributes(params);

    // The dialog's buttons are kept in fields so updateViewButton can change them later.
    nextTV = (TextView) rateChangePopUp.findViewById(R.id.next_tv);
    priceChangeTV = (TextView) rateChangePopUp.findViewById(R.id.priceChangeTV);
    skipTV = (TextView) rateChangePopUp.findViewById(R.id.skip_tv);
    TextView textView = (TextView) rateChangePopUp.findViewById(R.id.txtTitleUploadDocument);
    final ListView listView = (ListView) rateChangePopUp.findViewById(R.id.list);

    Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_MEDIUM);

    nextTV.setText("OK");
    skipTV.setText("Cancel");

    listView.setAdapter(new AdapterUpdateRateDialog(this, setterUpdatedSaveData.getRatesDetails()));
    // The list is sized to the height of all its rows.
    setListViewHeightBasedOnItems(listView);

    nextTV.setOnClickListener(new OnClickListener() {
      @Override public void onClick(final View view) {
        rateChangePopUp.dismiss();
        updateRatesShoppingCart(setterUpdatedSaveData);
      }
    });

    skipTV.setOnClickListener(new OnClickListener() {
      // Cancel only closes the dialog. No rate is saved and the user stays on the cart.
      @Override public void onClick(final View view) {
        rateChangePopUp.dismiss();
      }
    });

    rateChangePopUp.show();
  }

  /**
   * Measures each row without constraints and sets the list height to the sum of the row heights
   * plus the dividers between them. A row that measures 0 counts as 200 pixels. For example, rows
   * of 60, 0 and 80 with a 2-pixel divider give 60+200+80+2*2 = 344. Returns false when the list
   * has no adapter.
   */
  public boolean setListViewHeightBasedOnItems(final ListView listView) {

    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter != null) {

      int numberOfItems = listAdapter.getCount();

      // Get total height of all items.
      int totalItemsHeight = 0;
      for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
        View item = listAdapter.getView(itemPos, null, listView);
        if (item != null) {
          // Each row gets explicit zero-size layout params before it is measured unconstrained.
          item.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
          item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

          if (item.getMeasuredHeight() == 0) {
            totalItemsHeight += 200;
          } else {
            totalItemsHeight += item.getMeasuredHeight();
          }
        }
      }

      // Get total height of all item dividers.
      int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

      // Set list height.
      ViewGroup.LayoutParams params = listView.getLayoutParams();
      params.height = totalItemsHeight + totalDividersHeight;
      listView.setLayoutParams(params);
      listView.requestLayout();

      return true;

    } else {
      return false;
    }
  }

  /**
   * Saves accepted rates. The new tour, visa and hotel totals are stored on the manager, the
   * updated tour and visa items are posted, and hotel items are posted separately to the hotel API
   * when there are any. Checkout continues from the first post's handler.
   */
  public void updateRatesShoppingCart(final SetterUpdatedSaveData setterUpdatedSaveData) {
    ArrayList<LstShoppingCart> listShoppingCart = setterUpdatedSaveData.getListShoppingCart();

    SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
    setterVisaPayload.setToken(Pref.getInstance(ActivityShoppingCart.this).getToken());
    setterVisaPayload.setApiname("UpdateUserShoppingCartItemv1");
    setterVisaPayload.setIsB2B("1");

    com.alderio.android.visamodule.visaobject.Payload payload =
        new com.alderio.android.visamodule.visaobject.Payload();
    // The payload carries the updated cart items that the rate thread produced.
    payload.setLstShoppingCart(listShoppingCart);
    setterVisaPayload.setPayload(payload);

    String json =
        new Gson().toJson(setterVisaPayload);

    Log.d("non_refundable_diloug", "spayload:" + json);

    Log.d("non_refundable_diloug",
        "updated Total Tour Price:" + setterUpdatedSaveData.getTotalTourPrice());
    Log.d("non_refundable_diloug",
        "update visa price:" + setterUpdatedSaveData.getTotalVisaPrice());

    // Totals are updated locally right away, before either post returns.
    ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(setterUpdatedSaveData.getTotalTourPrice());
    ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(setterUpdatedSaveData.getTotalVisaPrice());
    ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(setterUpdatedSaveData.getTotalHotelPrice());

    ThreadGetResponsePost threadGetResponsePost =
        new ThreadGetResponsePost(ActivityShoppingCart.this, new HandlerUpdateShoppinCartRate(),
            getResources().getString(R.string.urlCommonAPIWeb), json);
    threadGetResponsePost.execute();

    // The hotel update is sent only when the save data lists at least one hotel item.
    if (setterUpdatedSaveData.getListShoppingCartHotel().size() > 0) {
      CommonPayload hotelPayload = new CommonPayload();
      hotelPayload.setToken(Pref.getInstance(ActivityShoppingCart.this).getToken());
      hotelPayload.setApiname("updateusershoppingcarthotelitem");
      hotelPayload.setIsB2B("1");

      //Hotel Payload
      com.alderio.android.commonpayload.Payload hotelPayload1 =
          new com.alderio.android.commonpayload.Payload();
      hotelPayload1.setLstShoppingCart(setterUpdatedSaveData.getListShoppingCartHotel());
      hotelPayload.setPayload(hotelPayload1);

      ThreadGetResponsePost threadGetResponsePost1 =
          new ThreadGetResponsePost(this, new HandlerUpdateShoppinCartRateHotel(),
              this.getString(R.string.urlHotelWebAPI),
              new Gson().toJson(hotelPayload));
      threadGetResponsePost1.execute();
    }
  }

  private class HandlerUpdateShoppinCartRateHotel extends Handler {
    @Override
    public void handleMessage(final Message msg) {
      super.handleMessage(msg);

      String response = (String) msg.obj;
    }
  }

  /**
   * After the rates are saved, checks tour availability. For a cart entry with no status of its
   * own, any of its tours marked Not Available blocks checkout; otherwise the entry's own status
   * decides. A blocked cart shows a toast, and a clear one proceeds.
   */
  private class HandlerUpdateShoppinCartRate extends Handler {
    @Override
    public void handleMessage(final Message msg) {
      super.handleMessage(msg);

      String response = (String) msg.obj;
      if (response != null) {
        boolean isNotAvail = false;
        for (int y = 0; y < ShoppingCartManger.getShoppingCartManager()
            .getListShoppingCartTours()
            .size(); y++) {
          if (ShoppingCartManger.getShoppingCartManager()
              .getListShoppingCartTours()
              .get(y)
              .getTourStatus() == null) {
            for (int z = 0; z < ShoppingCartManger.getShoppingCartManager()
                .getListShoppingCartTours()
                .get(y)
                .getListTours()
                .size(); z++) {
              if (ShoppingCartManger.getShoppingCartManager()
                  .getListShoppingCartTours()
                  .get(y)
                  .getListTours()
                  .get(z)
                  .getTourStatus()
                  .equalsIgnoreCase("Not Available")) {
                isNotAvail = true;
                // break leaves only the inner loop. The outer loop keeps running, but once the
                // flag is set nothing clears it.
                break;
              }
            }
          } else {

            if (ShoppingCartManger.getShoppingCartManager()
                .getListShoppingCartTours()
                .get(y)
                .getTourStatus()
                .equalsIgnoreCase("Not Available")) {
              isNotAvail = true;
              break;
            }
          }
        }

        if (isNotAvail) {

          Toast.makeText(ActivityShoppingCart.this, "Please change tour time", Toast.LENGTH_SHORT).show();
        } else {
          proceedToCheckOut();
        }
      }
    }
  }

  /**
   * Compares the server's updated total with the cart's current total. It first adds each returned
   * service total into the old-versus-new map that priceChangeSavings built, then turns the map
   * into the dialog rows. If the rounded totals match, checkout continues unless a tour is
   * unavailable; otherwise the rate dialog opens.
   */
  private class HandelerUpdatedTotalAmount extends Handler {
    @Override
    public void handleMessage(final Message msg) {
      super.handleMessage(msg);

      if (msg.obj != null) {
        SetterUpdatedSaveData setterUpdatedSaveData = (SetterUpdatedSaveData) msg.obj;

        if (setterUpdatedSaveData != null) {
          HashMap<String, ObjectUpdatedRatesDetail> detailHashMap =
              ShoppingCartManger.getShoppingCartManager().getUpdatedRatesDetailHashMap();

          for (LstShoppingCart lstShoppingCart : setterUpdatedSaveData.getListShoppingCart()) {
            String shoppingCart;
            // Keys are built the same way as in priceChangeSavings, so each tour of a combo adds
            // into the combo's single entry. Returned items with no matching key do not appear in
            // the dialog.
            if (Integer.parseInt(lstShoppingCart.getComboId()) == 0) {
              shoppingCart = lstShoppingCart.getUserCartId();
            } else {
              shoppingCart = "combo_" + lstShoppingCart.getComboId();
            }

            if (detailHashMap.containsKey(shoppingCart)) {
              ObjectUpdatedRatesDetail objectUpdatedRatesDetail = detailHashMap.get(shoppingCart);

              objectUpdatedRatesDetail.setNewPrice(objectUpdatedRatesDetail.getNewPrice()
                  + Double.parseDouble(lstShoppingCart.getServiceTotal()));
            }
          }

          for (LstShoppingCart lstShoppingCart : setterUpdatedSaveData.getListShoppingCartHotel()) {

            String shoppingCart = lstShoppingCart.getUserCartId();

            if (detailHashMap.containsKey(shoppingCart)) {
              ObjectUpdatedRatesDetail objectUpdatedRatesDetail = detailHashMap.get(shoppingCart);

              objectUpdatedRatesDetail.setNewPrice(objectUpdatedRatesDetail.getNewPrice()
                  + Double.parseDouble(lstShoppingCart.getServiceTotal()));
            }
          }

          ShoppingCartManger.getShoppingCartManager().setUpdatedRatesDetailHashMap(detailHashMap);

          // HashMap iteration order is unspecified, so the dialog rows may appear in any order.
          ArrayList<ObjectUpdatedRatesDetail> list = new ArrayList<>();

          for (Map.Entry<String, ObjectUpdatedRatesDetail> entry : detailHashMap.entrySet()) {
            list.add(entry.getValue());
          }

          setterUpdatedSaveData.setRatesDetails(list);

          // The updated total carried by the save data.
          double updateAmount = setterUpdatedSaveData.getUpdatedtotal();
          Log.d("non_refundable_diloug", "updated total:" + updateAmount);

          // Current cart total, summed the same way as setData's non-concierge branch.
          double totalAmount = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
              + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
              + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
              + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()
              + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();

          // The server's rates carry no offer discount, so it is added back to the cart's total.
          for (ShoppingCartObject cartObject : ShoppingCartManger.getShoppingCartManager()
              .getAllpkgActiviesTours()) {
            totalAmount += cartObject.getDiscountedPrice().doubleValue();
          }

          Log.d("non_refundable_diloug", "total price:" + totalAmount);

          Log.d("non_refundable_diloug",
              "discounted:" + ShoppingCartManger.getShoppingCartManager().getDiscountedAmount());

          // A negative discounted amount is set to 0 before it is taken off the server total.
          if (ShoppingCartManger.getShoppingCartManager().getDiscountedAmount() < 0) {
            ShoppingCartManger.getShoppingCartManager().setDiscountedAmount(0);
          }

          // For example, a server total of 520 with a stored discount of 20 gives 500, which
          // matches a cart total of 500.
          double updatedDifference = (updateAmount
              - ShoppingCartManger.getShoppingCartManager().getDiscountedAmount());

          Log.d("non_refundable_diloug", "total updated price:" + updatedDifference);

          // Both totals are rounded to whole numbers before comparing, so decimal differences can
          // pass. 250.4 and 249.6 both round to 250 and pass; 250.6 and 250.4 round to 251 and 250
          // and open the dialog.
          if (Math.round(updatedDifference) == Math.round(totalAmount)) {
            boolean isNotAvail = false;
            for (int y = 0; y < ShoppingCartManger.getShoppingCartManager()
                .getListShoppingCartTours()
                .size(); y++) {
              if (ShoppingCartManger.getShoppingCartManager()
                  .getListShoppingCartTours()
                  .get(y)
                  .getTourStatus() == null) {
                for (int z = 0; z < ShoppingCartManger.getShoppingCartManager()
                    .getListShoppingCartTours()
                    .get(y)
                    .getListTours()
                    .size(); z++) {
                  if (ShoppingCartManger.getShoppingCartManager()
                      .getListShoppingCartTours()
                      .get(y)
                      .getListTours()
                      .get(z)
                      .getTourStatus()
                      .equalsIgnoreCase("Not Available")) {
                    isNotAvail = true;
                    break;
                  }
                }
              } else {

                if (ShoppingCartManger.getShoppingCartManager()
                    .getListShoppingCartTours()
                    .get(y)
                    .getTourStatus()
                    .equalsIgnoreCase("Not Available")) {
                  isNotAvail = true;
                  break;
                }
              }
            }

            if (isNotAvail) {
              Toast.makeText(ActivityShoppingCart.this, "Please change tour time", Toast.LENGTH_SHORT)
                  .show();
            } else {
              proceedToCheckOut();
            }
          } else {
            openDialog(setterUpdatedSaveData);
          }
        }
      }
    }
  }

  private class HandlerCheckForUpdatedRate extends Handler {
    @Override
    public void handleMessage(final Message msg) {
      super.handleMessage(msg);
      // Restores touch and hides the spinner first, so the screen is usable again even when the
      // response is null.
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      mProgressBar.setVisibility(View.GONE);

      String response = (String) msg.obj;

      List<List<CancellationDetail>> cancellationDetailList = new ArrayList<>();

      Log.d("non_refundable_diloug", "response:" + response);

      if (response != null) {
        SetterUpdatedRates setterUpdatedRates = ParserUpdatedRate.getupdatedRates(response);
        Log.d("non_refundable_diloug", "list:" + setterUpdatedRates.getTourComboCart().size());

        // Collects each hotel's cancellation details in hotel order. The shared list is empty when
        // the response has no hotel results.
        if (setterUpdatedRates.getHotelCart() != null) {
          for (int x = 0; x < setterUpdatedRates.getHotelCart().size(); x++) {
            cancellationDetailList.add(setterUpdatedRates.getHotelCart().get(x).getCancellationDetails());
          }
        }

        ModelUpdatedRates.getInstance().setCancellationDetailList(cancellationDetailList);
        // The parsed rates go to the comparison thread and are also kept on the shared rates
        // model.
        compareUpdatedRates(setterUpdatedRates);

        ModelUpdatedRates.getInstance().setSetterUpdatedRates(setterUpdatedRates);
      }
    }
  }

  /**
   * Opens the checkout screen when the white-label payment list is empty. It also opens it when
   * that list is not empty but the current URL is one particular white-label URL. A null payment
   * list, or any other URL with payments, opens nothing.
   */
  private void proceedToCheckOut() {
    if (ModelWhiteLableAPIDetails.geInstance()
        .getSetterWhiteLableAPIDetails()
        .getPayment() != null) {
      if (ModelWhiteLableAPIDetails.geInstance()
          .getSetterWhiteLableAPIDetails()
          .getPayment()
          .size() == 0) {
        Intent paymentIntent = new Intent(ActivityShoppingCart.this, CheckoutActivity.class);
        startActivity(paymentIntent);
      } else {
        if (ModelWhiteLableAPIDetails.geInstance()
            .getCurrentUrl()
            .equalsIgnoreCase("www.agency-portal.example")) {
          Intent paymentIntent =
              new Intent(ActivityShoppingCart.this, CheckoutActivity.class);
          startActivity(paymentIntent);
        }
      }
    }
  }

  /**
   * Handles the offer-status reply. For a card offer on the "0" round, it asks for a card number;
   * a number equal to one of the listed bin numbers resends the code with "1", and on that round
   * the tour prices are applied. A non-card offer with status 1 shows the success message and
   * applies the prices. Any other status shows the server's message.
   */
  private class HandlerCouponCodeResponse extends Handler {
    @Override
    public void handleMessage(final Message msg) {
      super.handleMessage(msg);
      mProgressBar.setVisibility(View.GONE);

      String response = (String) msg.obj;

      Log.d("non_refundable_diloug", "Response:" + response);

      if (response != null) {

        final SetterCouponCodeResponse setterCouponCodeResponse =
            ShoppingCartParser.getCouponCodeResponse(response);

        // getIsCardOffer equal to 1 marks an offer that needs a card number.
        if (setterCouponCodeResponse.getIsCardOffer() == 1) {

          if (cardApplied.equalsIgnoreCase("0")) {
            // The card dialog is inflated from the application context and shown through an
            // AlertDialog built on this activity.
            View dialogLayout = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_dialog_bin_check,
                null);
            final EditText editText = (EditText) dialogLayout.findViewById(R.id.cardNoET);
            TextView applyTV = (TextView) dialogLayout.findViewById(R.id.verify_text);
            applyTV.setOnClickListener(new OnClickListener() {
              @Override public void onClick(final View view) {
                boolean isFound = false;
                if (setterCouponCodeResponse.getCardNoList() != null) {
                  for (int x = 0; x < setterCouponCodeResponse.getCardNoList().size(); x++) {
                    // The typed number, trimmed, must equal a listed bin number ignoring case. A
                    // mismatch shows a toast and closes the dialog.
                    if (setterCouponCodeResponse.getCardNoList()
                        .get(x)
                        .getBinNumber()
                        .equalsIgnoreCase(editText.getText().toString().trim())) {
                      isFound = true;
                      Toast.makeText(ActivityShoppingCart.this, "Number Match", Toast.LENGTH_SHORT).show();
                      break;
                    }
                  }
                }

                if (isFound) {
                  alertDialog.dismiss();
                  // A match resends the same code with isCardApply "1", so the next reply skips
                  // this dialog and applies the prices.
                  applyCouponCode("1");
                } else {
                  Toast.makeText(ActivityShoppingCart.this, "Please Enter Valid Promo Code", Toast.LENGTH_SHORT)
                      .show();
                  alertDialog.dismiss();
                }
              }
            });

            // alertDialog is assigned before show, so the verify listener, which runs later,
            // dismisses this instance.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityShoppingCart.this);

            alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(true);
            alertDialog.setView(dialogLayout);
            alertDialog.show();
            // Leaves the handler so no price changes until the card number is verified.
            return;
          } else {
            if (setterCouponCodeResponse.getTourList() != null) {
              applyCouponCodeDiscount(setterCouponCodeResponse);
            }
          }
        } else {
          if (setterCouponCodeResponse.getStatus() == 1) {
            // Status 1 replaces the offer layout with the success message.
            findViewById(R.id.layoutOfferApplied).setVisibility(View.GONE);
            findViewById(R.id.msgSuccess).setVisibility(View.VISIBLE);
            if (setterCouponCodeResponse.getTourList() != null) {
              applyCouponCodeDiscount(setterCouponCodeResponse);
            }
          } else {
            Toast.makeText(ActivityShoppingCart.this, setterCouponCodeResponse.getMessage(), Toast.LENGTH_SHORT).show();
          }
        }
      }
    }
  }

  /**
   * Does not parse the reply. Any non-null response starts the cart fetch, and a null one leaves
   * the screen without a cart.
   */
  private class HandlerUpdateCouponCodeStatus extends Handler {

    @Override
    public void handleMessage(final Message msg) {
      super.handleMessage(msg);

      mProgressBar.setVisibility(View.GONE);

      String response = (String) msg.obj;

      Log.d("non_refundable_diloug", "Response:" + response);

      if (response != null) {
        // false marks the first load, so the opening tab follows the intent flags.
        getShoppingCart(false);
      }
    }
  }

  private class HandlerCopenCodeResponse extends Handler {
    @Override
    public void handleMessage(final Message msg) {
      super.handleMessage(msg);
      mProgressBar.setVisibility(View.GONE);

      String response = (String) msg.obj;

      Log.d("non_refundable_diloug", "Response:" + response);

      if (response != null) {
        SetterCoupenCode setterCoupenCode = VisaParser.getCoupenCode(response);

        Log.d("non_refundable_diloug", "" + setterCoupenCode.getLstTours().size());

        List<LstTour> lstTours = setterCoupenCode.getLstTours();
        List<LstVisa> lstVisas = setterCoupenCode.getLstVisa();

        if (lstTours != null && lstVisas != null) {
          if (lstTours.size() == 0 && lstVisas.size() == 0) {
            Toast.makeText(ActivityShoppingCart.this, "Please enter valid coupon code.", Toast.LENGTH_SHORT).show();
          }

          for (int x = 0; x < setterCoupenCode.getLstTours().size(); x++) {
            for (int y = 0; y < ShoppingCartManger.getShoppingCartManager()
                .getListShoppingCartTours()
                .size(); y++) {

              String cityTourId =
                  ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(y).getItemId();
              ShoppingCartObject shoppingCartObject = ShoppingCartManger.getShoppingCartManager()
                  .getListShoppingCartTours()
                  .get(y);

              Log.d("non_refundable_diloug", "city tou r id:" + cityTourId);
              if (!shoppingCartObject.isCombo()
                  && cityTourId.equalsIgnoreCase(""
                  + setterCoupenCode.getLstTours().get(x).getTourId())) {

                if (!shoppingCartObject.isCounCodeApply()) {
                  if (shoppingCartObject.getTotalPrice()
                      >= setterCoupenCode.getLstTours().get(x).getMinimumAmount().intValue()) {

                    double discountedPrice = 0;

                    if (setterCoupenCode.getLstTours().get(x).getDiscountType().equalsIgnoreCase("percentage")) {

                      Log.d("non_refundable_diloug",
                          "total price:" + shoppingCartObject.getTotalPrice());

                      double percentage = Double.parseDouble(setterCoupenCode.getLstTours()
                          .get(x)
                          .getDiscountRate() + "") / 100;

                      Log.d("non_refundable_diloug", "Discount rata:" + setterCoupenCode.getLstTours()
                          .get(x)
                          .getDiscountRate());

                      Log.d("non_refundable_diloug", "percentage:" + percentage);

                      discountedPrice = percentage * shoppingCartObject.getTotalPrice();
                      Log.d("non_refundable_diloug", "discountedPrice per:" + discountedPrice);
                    } else {
                      discountedPrice = setterCoupenCode.getLstTours().get(x).getDiscountRate().intValue();
                    }

                    if (discountedPrice > setterCoupenCode.getLstTours().get(x).getMaximumAmount().intValue()) {
                      discountedPrice = setterCoupenCode.getLstTours().get(x).getMaximumAmount().intValue();
                    }

                    Log.d("non_refundable_diloug", "Discounted Price:" + discountedPrice);
                    shoppingCartObject.setTotalPrice(shoppingCartObject.getTotalPrice()
                        - discountedPrice);
                    shoppingCartObject.setCounCodeApply(true);
                  }
                } else {

                  Log.d("non_refundable_diloug", "coupon code already apply");
                }
              }
            }
          }

          if (lstVisas != null) {
            for (int x = 0; x < setterCoupenCode.getLstVisa().size(); x++) {
              for (int y = 0; y < ShoppingCartManger.getShoppingCartManager()
                  .getListVisaShoopingCart()
                  .size(); y++) {

                String cityTourId =
                    ""
                        + ShoppingCartManger.getShoppingCartManager()
                        .getListVisaShoopingCart()
                        .get(y)
                        .getServiceId();

                LstVisaCart shoppingCartObject =
                    ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().get(y);

                Log.d("non_refundable_diloug", "city tou r id:" + cityTourId);
                if (cityTourId.equalsIgnoreCase(""
                    + setterCoupenCode.getLstVisa().get(x).getVisaId())) {

                  if (!shoppingCartObject.isCoupenCodeApply()) {
                    if (shoppingCartObject.getServiceTotal()
                        >= setterCoupenCode.getLstTours().get(x).getMinimumAmount().intValue()) {

                      double discountedPrice = 0;

                      if (setterCoupenCode.getLstTours()
                          .get(x)
                          .getDiscountType()
                          .equalsIgnoreCase("percentage")) {

                        double percentage =
                            Double.parseDouble(setterCoupenCode.getLstTours()
                                .get(x)
                                .getDiscountRate()
                                + "") / 100;
                        discountedPrice = percentage * shoppingCartObject.getServiceTotal();
                        Log.d("non_refundable_diloug", "discountedPrice per:" + discountedPrice);
                      } else {
                        discountedPrice = setterCoupenCode.getLstTours().get(x).getDiscountRate().intValue();
                      }

                      if (discountedPrice > setterCoupenCode.getLstTours().get(x).getMaximumAmount().intValue()) {
                        discountedPrice = setterCoupenCode.getLstTours().get(x).getMaximumAmount().intValue();
                      }

                      Log.d("non_refundable_diloug", "Discounted Price:" + discountedPrice);

                      shoppingCartObject.setServiceTotal(shoppingCartObject.getServiceTotal()
                          - discountedPrice);

                      shoppingCartObject.setCoupenCodeApply(true);
                    }
                  } else {

                    Log.d("non_refundable_diloug", "coupon code already apply");
                  }
                }
              }
            }

            double totalTourPrice = 0;
            double totalVisaPrice = 0;

            if (ShoppingCartManger.getShoppingCartManager().getTourCount() > 0) {

              FragmentTourShopingCart fragmentTourShopingCart =
                  (FragmentTourShopingCart) listFragment.get(0);
              fragmentTourShopingCart.setupData();

              if (ShoppingCartManger.getShoppingCartManager().getVisaCount() > 0) {
                if (listFragment.size() > 1) {
                  FragmentVisaShoppingCart fragmentVisaShoppingCart1 =
                      (FragmentVisaShoppingCart) listFragment.get(1);
                  fragmentVisaShoppingCart1.updateData();
                }
              } else {
                ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
              }
            } else {

              ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0);
              if (ShoppingCartManger.getShoppingCartManager().getVisaCount() > 0) {
                FragmentVisaShoppingCart fragmentVisaShoppingCart1 =
                    (FragmentVisaShoppingCart) listFragment.get(0);
                fragmentVisaShoppingCart1.updateData();
              } else {

                Toast.makeText(ActivityShoppingCart.this, "Please enter valid coupon code.", Toast.LENGTH_SHORT)
                    .show();
              }
            }

            for (int x = 0; x < ShoppingCartManger.getShoppingCartManager()
                .getListVisaShoopingCart()
                .size(); x++) {
              totalVisaPrice += ShoppingCartManger.getShoppingCartManager()
                  .getListVisaShoopingCart()
                  .get(x)
                  .getServiceTotal();
            }

            double totalPrice1 =
                ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
            ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(totalVisaPrice);

            for (int x = 0; x < ShoppingCartManger.getShoppingCartManager()
                .getListShoppingCartTours()
                .size(); x++) {
              totalTourPrice += ShoppingCartManger.getShoppingCartManager()
                  .getListShoppingCartTours()
                  .get(x)
                  .getTotalPrice();
            }

            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(totalTourPrice);

            double totalPrice2 =
                ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();

            ShoppingCartManger.getShoppingCartManager()
                .setDiscountedAmount(totalPrice1 - totalPrice2);
            setData();
          }
        }
      }
    }
  }

  /**
   * Back does not pop this screen; it clears the task and opens a start screen. For one
   * white-label URL that is the tours activity. Otherwise the tab-stand flag picks the tours
   * activity or the home activity. super.onBackPressed is not called.
   */
  @SuppressLint("WrongConstant") @Override public void onBackPressed() {
    if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.travel-site.example")) {
      Intent intent = new Intent(ActivityShoppingCart.this, RaynaToursActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      }

      startActivity(intent);
    } else {
      if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
        Intent intent = new Intent(ActivityShoppingCart.this, RaynaToursActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        startActivity(intent);
      } else {
        Intent intent = new Intent(ActivityShoppingCart.this, ActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        startActivity(intent);
      }
    }
  }

  /**
   * Called when the cart manager notifies its observers. A total count above zero shows the
   * checkout button, tabs and pager; zero hides them and shows the empty-cart text.
   */
  @Override public void update(final Observable observable, final Object data) {
    ShoppingCartManger shoppingCartManger = (ShoppingCartManger) observable;

    if (shoppingCartManger.getTotalCount() > 0) {
      btnCheckOut.setVisibility(View.VISIBLE);

      linearLayout.setVisibility(View.VISIBLE);
      slidingTabLayout.setVisibility(View.VISIBLE);
      viewPager.setVisibility(View.VISIBLE);
      txt_emptyCart.setVisibility(View.GONE);
    } else {
      btnCheckOut.setVisibility(View.GONE);

      linearLayout.setVisibility(View.GONE);
      slidingTabLayout.setVisibility(View.GONE);
      viewPager.setVisibility(View.GONE);
      txt_emptyCart.setVisibility(View.VISIBLE);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    Log.d("non_refundable_diloug", "onresume");
  }

  /**
   * Called by a fragment after it removes items. On the UI thread, it refreshes the adapter,
   * removes and re-adds the pager in its parent, recounts the items, refreshes the totals through
   * setData and rebuilds the pages from the manager's counts.
   */
  @Override public void fragmentDelete(final Fragment fragment, final String title) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        viewPager.getAdapter().notifyDataSetChanged();

        // Detaching and re-attaching the pager makes it lay out its pages again after the data
        // change.
        ViewGroup vp = (ViewGroup) viewPager.getParent();

        if (vp != null) {
          vp.removeView(viewPager);
          viewPager.getAdapter().notifyDataSetChanged();
          vp.addView(viewPager);
        }

        // Sums tours, hotels, visas and package hotels, the same count that setData then writes
        // again.
        int total = 0;

        if (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) {
          total = total + ShoppingCartManger.getShoppingCartManager().getTourCount();
        } else {
          total = total + 0;
        }

        if (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) {
          total = total + ShoppingCartManger.getShoppingCartManager().getHotelCount();
        } else {
          total = total + 0;
        }

        if (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) {
          total = total + ShoppingCartManger.getShoppingCartManager().getVisaCount();
        } else {
          total = total + 0;
        }

        if (ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) {
          total = total + ShoppingCartManger.getShoppingCartManager().getPackageHotelCount();
        } else {
          total = total + 0;
        }

        if (total <= 1) {
          shoppingCartCount.setText(" : " + String.valueOf(total) + " Item");
        } else {
          shoppingCartCount.setText(" : " + String.valueOf(total) + " Items");
        }

        Pref.getInstance(ActivityShoppingCart.this).setShoppingCartCount(String.valueOf(total));

        if (total == 0) {
          findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.GONE);
        }

        // setData refreshes the total, label and stored count from the manager after the delete.
        setData();

        updateListAdapter();
      }
    });
  }

  /**
   * Rebuilds the pages from the manager's counts instead of its lists, in the same order as the
   * cart load: tour, visa, hotel, then holiday when both package counts are non-zero. The tab
   * shown is the first of visa, hotel, tour and holiday with a non-zero count.
   */
  void updateListAdapter() {
    listFragment = new ArrayList<>();

    FragmentTourShopingCart fragmentTourShopingCart = null;
    if (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) {
      fragmentTourShopingCart = new FragmentTourShopingCart();
      listFragment.add(fragmentTourShopingCart);
    }

    FragmentVisaShoppingCart fragmentVisaShoppingCart = null;
    if (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) {
      fragmentVisaShoppingCart = new FragmentVisaShoppingCart();
      listFragment.add(fragmentVisaShoppingCart);
    }

    FragmentHotelShoppingCart fragmentHotelShoppingCart = null;
    if (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) {
      fragmentHotelShoppingCart = new FragmentHotelShoppingCart();
      listFragment.add(fragmentHotelShoppingCart);
    }

    FragmentHolidayShoppingCart fragmentHolidayShoppingCart = null;
    if (ShoppingCartManger.getShoppingCartManager().getPackageTourCount() != 0
        && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) {
      fragmentHolidayShoppingCart = new FragmentHolidayShoppingCart();
      listFragment.add(fragmentHolidayShoppingCart);
    }

    // A new adapter replaces the old one, so every page is a new fragment instance and
    // listFragment holds only these.
    adapterShoppingCart = new AdapterShoppingCart(getSupportFragmentManager(), listFragment);
    Log.d("non_refundable_diloug", "isfrom visa:" + isFromVisa);

    viewPager.setAdapter(adapterShoppingCart);
    slidingTabLayout.setupWithViewPager(viewPager);

    if (slidingTabLayout.getTabCount() > 3) {
      slidingTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    } else {
      slidingTabLayout.setTabMode(TabLayout.MODE_FIXED);
      slidingTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    viewPager.setOffscreenPageLimit(2);

    if (listFragment.size() >= 1) {
      if (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) {
        viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentVisaShoppingCart));
      } else if (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) {
        viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentHotelShoppingCart));
      } else if (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) {
        viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentTourShopingCart));
      } else if (ShoppingCartManger.getShoppingCartManager().getPackageTourCount() != 0
          && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) {
        viewPager.setCurrentItem(viewPager.getAdapter()
            .getItemPosition(fragmentHolidayShoppingCart));
      }
    }
  }

  /**
   * Applies the same availability test as the rate handlers, without a server call. Any tour
   * marked Not Available blocks checkout with a toast; otherwise proceedToCheckOut decides whether
   * the checkout screen opens.
   */
  private void checkAndProceedToCheckOut() {
    boolean isNotAvail = false;
    for (int y = 0; y < ShoppingCartManger.getShoppingCartManager()
        .getListShoppingCartTours()
        .size(); y++) {
      if (ShoppingCartManger.getShoppingCartManager()
          .getListShoppingCartTours()
          .get(y)
          .getTourStatus() == null) {
        for (int z = 0; z < ShoppingCartManger.getShoppingCartManager()
            .getListShoppingCartTours()
            .get(y)
            .getListTours()
            .size(); z++) {
          if (ShoppingCartManger.getShoppingCartManager()
              .getListShoppingCartTours()
              .get(y)
              .getListTours()
              .get(z)
              .getTourStatus()
              .equalsIgnoreCase("Not Available")) {
            isNotAvail = true;
            break;
          }
        }
      } else {

        if (ShoppingCartManger.getShoppingCartManager()
            .getListShoppingCartTours()
            .get(y)
            .getTourStatus()
            .equalsIgnoreCase("Not Available")) {
          isNotAvail = true;
          break;
        }
      }
    }

    if (isNotAvail) {
      Toast.makeText(ActivityShoppingCart.this, "Please change tour time", Toast.LENGTH_SHORT).show();
    } else {
      proceedToCheckOut();
    }
  }
}
