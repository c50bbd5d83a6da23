package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.upload.ViewFinder;
import com.elderex.days.R;
import com.elderex.days.myViews.StarAnimView;
import com.google.android.material.button.MaterialButton;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMemberBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView bg;

    public final View bgForever;

    public final View bgYear;

    public final MaterialButton button;

    public final ImageView buttonEmail;

    public final CardView cardForever;

    public final CircleImageView circleImageView;

    public final CircleImageView circleImageView2;

    public final LinearLayout layoutPay;

    public final LinearLayout linearLayout10;

    public final TextView moneyForever;

    public final TextView moneyYear;

    public final TextView name;

    public final TextView name2;

    public final TextView personInfo;

    public final TextView textView69;

    public final TextView textView70;

    public final TextView textViewRmbYear;

    public final TextView textViewYearTitle;

    public final View view38;

    public final View viewYearBackground;

    public final StarAnimView starAnimView;

    public final StarAnimView loadingView;

    public ActivityMemberBinding(ConstraintLayout rootLayout, ImageView bg, View bgForever, View bgYear, MaterialButton button, ImageView buttonEmail, CardView cardForever, CircleImageView circleImageView, CircleImageView circleImageView2, LinearLayout layoutPay, LinearLayout linearLayout10, TextView moneyForever, TextView moneyYear, TextView name, TextView name2, TextView personInfo, TextView textView69, TextView textView70, TextView textViewRmbYear, TextView textViewYearTitle, View view38, View viewYearBackground, StarAnimView starAnimView) {
        this.rootLayout = rootLayout;
        this.bg = bg;
        this.bgForever = bgForever;
        this.bgYear = bgYear;
        this.button = button;
        this.buttonEmail = buttonEmail;
        this.cardForever = cardForever;
        this.circleImageView = circleImageView;
        this.circleImageView2 = circleImageView2;
        this.layoutPay = layoutPay;
        this.linearLayout10 = linearLayout10;
        this.moneyForever = moneyForever;
        this.moneyYear = moneyYear;
        this.name = name;
        this.name2 = name2;
        this.personInfo = personInfo;
        this.textView69 = textView69;
        this.textView70 = textView70;
        this.textViewRmbYear = textViewRmbYear;
        this.textViewYearTitle = textViewYearTitle;
        this.view38 = view38;
        this.viewYearBackground = viewYearBackground;
        this.starAnimView = starAnimView;
        this.loadingView = starAnimView;
    }

    public static ActivityMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Every listed id must resolve under the inflated root, or this throws a NullPointerException naming
     * the first one missing. When attachToParent is true, parent must not be null.
     */
    public static ActivityMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.bg;
            ImageView bg = (ImageView) ViewFinder.findChildViewById(root, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.bg_forever;
            View bgForever = ViewFinder.findChildViewById(root, id);
            if (bgForever == null) {
                break missingId;
            }

            id = R.id.bg_year;
            View bgYear = ViewFinder.findChildViewById(root, id);
            if (bgYear == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.button_email;
            ImageView buttonEmail = (ImageView) ViewFinder.findChildViewById(root, id);
            if (buttonEmail == null) {
                break missingId;
            }

            id = R.id.card_forever;
            CardView cardForever = (CardView) ViewFinder.findChildViewById(root, id);
            if (cardForever == null) {
                break missingId;
            }

            id = R.id.circleImageView;
            CircleImageView circleImageView = (CircleImageView) ViewFinder.findChildViewById(root, id);
            if (circleImageView == null) {
                break missingId;
            }

            id = R.id.circleImageView2;
            CircleImageView circleImageView2 = (CircleImageView) ViewFinder.findChildViewById(root, id);
            if (circleImageView2 == null) {
                break missingId;
            }

            id = R.id.layout_pay;
            LinearLayout layoutPay = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (layoutPay == null) {
                break missingId;
            }

            id = R.id.linearLayout10;
            LinearLayout linearLayout10 = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (linearLayout10 == null) {
                break missingId;
            }

            id = R.id.money_forever;
            TextView moneyForever = (TextView) ViewFinder.findChildViewById(root, id);
            if (moneyForever == null) {
                break missingId;
            }

            id = R.id.money_year;
            TextView moneyYear = (TextView) ViewFinder.findChildViewById(root, id);
            if (moneyYear == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewFinder.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.name2;
            TextView name2 = (TextView) ViewFinder.findChildViewById(root, id);
            if (name2 == null) {
                break missingId;
            }

            id = R.id.person_info;
            TextView personInfo = (TextView) ViewFinder.findChildViewById(root, id);
            if (personInfo == null) {
                break missingId;
            }

            id = R.id.textView69;
            TextView textView69 = (TextView) ViewFinder.findChildViewById(root, id);
            if (textView69 == null) {
                break missingId;
            }

            id = R.id.textView70;
            TextView textView70 = (TextView) ViewFinder.findChildViewById(root, id);
            if (textView70 == null) {
                break missingId;
            }

            id = R.id.textView_rmb_year;
            TextView textViewRmbYear = (TextView) ViewFinder.findChildViewById(root, id);
            if (textViewRmbYear == null) {
                break missingId;
            }

            id = R.id.textView_year_title;
            TextView textViewYearTitle = (TextView) ViewFinder.findChildViewById(root, id);
            if (textViewYearTitle == null) {
                break missingId;
            }

            id = R.id.view38;
            View view38 = ViewFinder.findChildViewById(root, id);
            if (view38 == null) {
                break missingId;
            }

            id = R.id.view_year_background;
            View viewYearBackground = ViewFinder.findChildViewById(root, id);
            if (viewYearBackground == null) {
                break missingId;
            }

            id = R.id.starAnimView;
            StarAnimView starAnimView = (StarAnimView) ViewFinder.findChildViewById(root, id);
            if (starAnimView == null) {
                break missingId;
            }

            return new ActivityMemberBinding((ConstraintLayout) root, bg, bgForever, bgYear, button, buttonEmail, cardForever, circleImageView, circleImageView2, layoutPay, linearLayout10, moneyForever, moneyYear, name, name2, personInfo, textView69, textView70, textViewRmbYear, textViewYearTitle, view38, viewYearBackground, starAnimView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
