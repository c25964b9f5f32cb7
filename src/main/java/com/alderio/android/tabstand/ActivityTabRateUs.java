/*
 * Rating screen with two rows of five image choices, one for staff and one overall, plus two text
 * fields and a submit button. One onClick serves all eleven clickable views: a rating image shows
 * a short toast naming its level, and submit starts ActivityTabFinal. Taps set no field and the
 * Intent carries no extras, so the final screen receives none of the choices or typed text.
 */
package com.alderio.android.tabstand;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alderio.android.R;

public class ActivityTabRateUs extends AppCompatActivity implements View.OnClickListener{
    ImageView imgStaffExcellent,imgStaffgood,imgStaffaverage,imgStaffpoor,imgStaffveryPoor;
    ImageView imgOverAllExcellent,imgOverAllgood,imgOverAllaverage,imgOverAllpoor,imgOverAllveryPoor;
    Button btnSubmit;
    EditText edFeedback,edReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_rate_us);
        initview();
    }

    /**
     * Every field is assigned here before loadData runs. loadData dereferences them all, so an id
     * the layout lacks would fail there with a NullPointerException.
     */
    public void initview(){
        btnSubmit =(Button)findViewById(R.id.btnSubmit);

        imgStaffExcellent=(ImageView)findViewById(R.id.img_rateus_staff_excellent);
        imgStaffgood=(ImageView)findViewById(R.id.img_rateus_staff_good);
        imgStaffaverage=(ImageView)findViewById(R.id.img_rateus_staff_average);
        imgStaffpoor=(ImageView)findViewById(R.id.img_rateus_staff_poor);
        imgStaffveryPoor=(ImageView)findViewById(R.id.img_rateus_staff_veryPoor);

        imgOverAllExcellent=(ImageView)findViewById(R.id.img_rateus_overall_excellent);
        imgOverAllgood=(ImageView)findViewById(R.id.img_rateus_overall_good);
        imgOverAllaverage=(ImageView)findViewById(R.id.img_rateus_overall_average);
        imgOverAllpoor=(ImageView)findViewById(R.id.img_rateus_overall_poor);
        imgOverAllveryPoor=(ImageView)findViewById(R.id.img_rateus_overall_veryPoor);

        edFeedback=(EditText)findViewById(R.id.edText_rateus_feedback);
        edReference=(EditText)findViewById(R.id.edText_reference_number);

         loadData();


    }

    /**
     * Registers this activity as the click listener for submit and all ten rating images. The
     * images have no other listener, so onClick is their only response.
     */
    public void loadData(){
        btnSubmit.setOnClickListener(this);

        imgStaffExcellent.setOnClickListener(this);
        imgStaffgood.setOnClickListener(this);
        imgStaffaverage.setOnClickListener(this);
        imgStaffpoor.setOnClickListener(this);
        imgStaffveryPoor.setOnClickListener(this);

        imgOverAllExcellent.setOnClickListener(this);
        imgOverAllgood.setOnClickListener(this);
        imgOverAllaverage.setOnClickListener(this);
        imgOverAllpoor.setOnClickListener(this);
        imgOverAllveryPoor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, not else-ifs. Each compares a distinct id, so exactly one branch
        // matches any view registered in loadData.
        if (v.getId()==R.id.btnSubmit){
            Intent intent=new Intent(ActivityTabRateUs.this,ActivityTabFinal.class);
            startActivity(intent);
        }

        if (v.getId()==R.id.img_rateus_staff_excellent){
            Toast.makeText(ActivityTabRateUs.this,"excellent",Toast.LENGTH_SHORT).show();

        }
        if (v.getId()==R.id.img_rateus_staff_good){
            Toast.makeText(ActivityTabRateUs.this,"Good",Toast.LENGTH_SHORT).show();
        }
        if (v.getId()==R.id.img_rateus_staff_average){
            Toast.makeText(ActivityTabRateUs.this,"Average",Toast.LENGTH_SHORT).show();
        }
        if (v.getId()==R.id.img_rateus_staff_poor){
            Toast.makeText(ActivityTabRateUs.this,"Poor",Toast.LENGTH_SHORT).show();
        }
        // Both rows reuse the same labels except at the lowest level, which reads "Very Bad" for
        // staff and "very Poor" overall.
        if (v.getId()==R.id.img_rateus_staff_veryPoor){
            Toast.makeText(ActivityTabRateUs.this,"Very Bad",Toast.LENGTH_SHORT).show();
        }

        if (v.getId()==R.id.img_rateus_overall_excellent){
            Toast.makeText(ActivityTabRateUs.this,"excellent",Toast.LENGTH_SHORT).show();
        }
        if (v.getId()==R.id.img_rateus_overall_good){
            Toast.makeText(ActivityTabRateUs.this,"Good",Toast.LENGTH_SHORT).show();
        }
        if (v.getId()==R.id.img_rateus_overall_average){
            Toast.makeText(ActivityTabRateUs.this,"Average",Toast.LENGTH_SHORT).show();
        }
        if (v.getId()==R.id.img_rateus_overall_poor){
            Toast.makeText(ActivityTabRateUs.this,"Poor",Toast.LENGTH_SHORT).show();
        }
        if (v.getId()==R.id.img_rateus_overall_veryPoor){
            Toast.makeText(ActivityTabRateUs.this,"very Poor",Toast.LENGTH_SHORT).show();
        }
    }
}
