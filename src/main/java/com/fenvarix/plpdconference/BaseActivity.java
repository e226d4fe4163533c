/*
 * Base for screens with a custom toolbar: onCreate inflates the layout a subclass names in
 * getLayoutResource, finds the toolbar's back area, title and right-side views, and wires the back
 * area to onBackPressed. The setters and getters act on the views found there, so they work only
 * after super.onCreate has run.
 */
package com.fenvarix.plpdconference;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseActivity extends AppCompatActivity {

   private LinearLayout llBack;
   private LinearLayout toolbar;

   /**
    * Each screen keeps its own toolbar views, so the setters below act on that screen only.
    */
   TextView title;
   ImageView rightImage;
   ImageView rightImage2;
   TextView rightTitle;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(getLayoutResource());

      // The subclass layout must hold a view with id toolbar containing all five children; if
      // toolbar is absent, findViewById returns null and the next call on it throws.
      toolbar = findViewById(R.id.toolbar);
      llBack = toolbar.findViewById(R.id.ll_back);
      title = toolbar.findViewById(R.id.text_view_toolbar_title);
      rightImage = toolbar.findViewById(R.id.rightImage);
      rightImage2 = toolbar.findViewById(R.id.rightImage2);
      rightTitle  = toolbar.findViewById(R.id.right_title);

      llBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            onBackPressed();
         }
      });
   }

   protected void diableBackButton() {

      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
   }

   public void setActionBarTitle(String text) {

      title.setText(text);
   }

   public void setRightTitleText(String text) {

      rightTitle.setText(text);
   }

   /**
    * Set up what would be on the right side.
    *
    * @param i integer - 1 = single image one;
    *          2 = text
    *          3 = dual image
    */
   public void setRightSideElement(int i) {

      // All three are hidden first, so each call replaces the previous state; any value other than
      // 1, 2 or 3, such as 0, leaves the right side empty.
      rightImage.setVisibility(View.GONE);
      rightImage2.setVisibility(View.GONE);
      rightTitle.setVisibility(View.GONE);

      if (i == 1) rightImage.setVisibility(View.VISIBLE);
      else if (i == 2) rightTitle.setVisibility(View.VISIBLE);
      else if (i == 3) {
         rightImage.setVisibility(View.VISIBLE);
         rightImage2.setVisibility(View.VISIBLE);
      }
   }

   public ImageView getImageView() {

      return rightImage;
   }

   public ImageView getImageView2() {

      return rightImage2;
   }

   public TextView getTextView() {

      return rightTitle;
   }

   /**
    * The layout id onCreate passes to setContentView; it must include the toolbar views looked up
    * there.
    */
   protected abstract int getLayoutResource();

}
