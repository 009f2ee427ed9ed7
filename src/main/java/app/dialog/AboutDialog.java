/*
 * Shows an about dialog built from dialog_about, with a fixed version line and four tappable texts
 * that each leave the app through an ACTION_VIEW intent. The constructor binds each text to its
 * view id through ViewLookup. The static properties array holds the KProperty that each binding is
 * read with, so indices 0 to 4 must stay in step between that array and onViewCreated. Each click
 * handler is a one-argument lambda that starts an activity from the host activity and returns
 * Unit.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseDialogFragment;
import com.alrevex.privatenote.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import ui.ViewFinder;
import ui.ViewLookup;
import app.util.UiHelper;

public final class AboutDialog extends BaseDialogFragment {
    /**
     * Fixed order: 0 version, 1 rate, 2 privacy, 3 terms, 4 permission. onViewCreated reads each
     * binding with the entry at the same index, so reordering only one side pairs a view with the
     * wrong reference.
     */
    public static final KProperty[] properties;
    public final ViewFinder.ViewIdProperty privacyTxt;
    public final ViewFinder.ViewIdProperty termsTxt;
    public final ViewFinder.ViewIdProperty permissionTxt;
    public final ViewFinder.ViewIdProperty versionTxt;
    public final ViewFinder.ViewIdProperty rateTxt;

    static {
        KProperty[] propertyArr = new KProperty[5];
        PropertyReference1Impl propertyRef = new PropertyReference1Impl(AboutDialog.class, "versionTxt", "getVersionTxt()Landroid/widget/TextView;", 0);
        propertyArr[0] = propertyRef;
        PropertyReference1Impl propertyRef2 = new PropertyReference1Impl(AboutDialog.class, "rateTxt", "getRateTxt()Landroid/widget/TextView;", 0);
        propertyArr[1] = propertyRef2;
        PropertyReference1Impl propertyRef3 = new PropertyReference1Impl(AboutDialog.class, "privacyTxt", "getPrivacyTxt()Landroid/widget/TextView;", 0);
        propertyArr[2] = propertyRef3;
        PropertyReference1Impl propertyRef4 = new PropertyReference1Impl(AboutDialog.class, "termsTxt", "getTermsTxt()Landroid/widget/TextView;", 0);
        propertyArr[3] = propertyRef4;
        PropertyReference1Impl propertyRef5 = new PropertyReference1Impl(AboutDialog.class, "permissionTxt", "getPermissionTxt()Landroid/widget/TextView;", 0);
        propertyArr[4] = propertyRef5;
        properties = propertyArr;
    }

    public AboutDialog() {
        super(R.layout.dialog_about);
        // The constructor runs before any view exists, so these calls only record the ids; the
        // TextViews are resolved later through getValue.
        this.versionTxt = ViewLookup.ViewProperties.viewById(this, R.id.version_txt);
        this.rateTxt = ViewLookup.ViewProperties.viewById(this, R.id.rate_txt);
        this.privacyTxt = ViewLookup.ViewProperties.viewById(this, R.id.privacy_txt);
        this.termsTxt = ViewLookup.ViewProperties.viewById(this, R.id.terms_txt);
        this.permissionTxt = ViewLookup.ViewProperties.viewById(this, R.id.permission_txt);
    }

    public final class OpenStoreClick extends Lambda<Unit> implements Function1<View, Unit> {
        public OpenStoreClick() {
            // Arity 1 for the Lambda base, matching the single View argument of invoke.
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            Uri storeUri = Uri.parse("market://details?id=org.example.memoapp");
            Intent intent = new Intent("android.intent.action.VIEW", storeUri);
            // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
            // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task instead of inside this
            // app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                // requireActivity throws IllegalStateException if the fragment is detached; a
                // device with nothing to handle the market scheme raises
                // ActivityNotFoundException, which is caught below.
                AboutDialog.this.requireActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No store app installed, open the store page in a browser
                AboutDialog.this.requireActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=org.example.memoapp")));
            }
            return Unit.INSTANCE;
        }
    }

    public final class PrivacyClick extends Lambda<Unit> implements Function1<View, Unit> {
        public PrivacyClick() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            // The target URI is parsed from the link_privacy_policy string resource and handed to
            // whatever app handles ACTION_VIEW for it.
            AboutDialog.this.requireActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AboutDialog.this.getString(R.string.link_privacy_policy))));
            return Unit.INSTANCE;
        }
    }

    public final class TermsClick extends Lambda<Unit> implements Function1<View, Unit> {
        public TermsClick() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            // Same pattern as PrivacyClick, reading the link_terms_and_conditions resource.
            AboutDialog.this.requireActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AboutDialog.this.getString(R.string.link_terms_and_conditions))));
            return Unit.INSTANCE;
        }
    }

    public final class PermissionClick extends Lambda<Unit> implements Function1<View, Unit> {
        public PermissionClick() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            // Same pattern again, reading the link_permission resource.
            AboutDialog.this.requireActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AboutDialog.this.getString(R.string.link_permission))));
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // After super, the version line is set from a string literal, not read from the package.
        super.onViewCreated(view, bundle);
        ((TextView) this.versionTxt.getValue(properties[0])).setText("Version : 5.13.1  -  Build : 513007");
        // A new handler object is built on each view creation, and each one is attached to the
        // view fetched with its matching property index.
        UiHelper.setOnClick((TextView) this.rateTxt.getValue(properties[1]), new OpenStoreClick());
        UiHelper.setOnClick((TextView) this.privacyTxt.getValue(properties[2]), new PrivacyClick());
        UiHelper.setOnClick((TextView) this.termsTxt.getValue(properties[3]), new TermsClick());
        UiHelper.setOnClick((TextView) this.permissionTxt.getValue(properties[4]), new PermissionClick());
    }
}
