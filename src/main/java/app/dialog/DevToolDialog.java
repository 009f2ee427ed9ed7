/*
 * Developer tools dialog whose buttons seed data into the app's storage. Each of the three add
 * buttons marks itself pressed, launches its own coroutine in GlobalScope, then dismisses the
 * dialog. GlobalScope is not tied to the dialog, so that work keeps running after dismissal. The
 * crash entry only marks itself pressed through the shared PressedClickListener, and the negative
 * button gets a ClickHandler built with this dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.UiHelper;
import base.BaseDialogFragment;
import com.alrevex.privatenote.R;
import ui.ClickHandler;
import ui.ViewFinder;
import ui.ViewLookup;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DevToolDialog extends BaseDialogFragment {
   /**
    * References for the five view lookups in declaration order; each field reads its view with the
    * entry at its own index, 0 through 4.
    */
   public static final KProperty[] properties;
   public final ViewFinder.ViewIdProperty addDemo;
   public final ViewFinder.ViewIdProperty addNotes;
   public final ViewFinder.ViewIdProperty addNotesMore;
   public final ViewFinder.ViewIdProperty txtCrash;
   public final ViewFinder.ViewIdProperty cancelButton;

   static {
      KProperty[] delegatedProperties = new KProperty[]{new PropertyReference1Impl(DevToolDialog.class, "addDemo", "getAddDemo()Landroid/widget/TextView;", 0), new PropertyReference1Impl(DevToolDialog.class, "addNotes", "getAddNotes()Landroid/widget/TextView;", 0), new PropertyReference1Impl(DevToolDialog.class, "addNotesMore", "getAddNotesMore()Landroid/widget/TextView;", 0), new PropertyReference1Impl(DevToolDialog.class, "txtCrash", "getTxtCrash()Landroid/widget/TextView;", 0), new PropertyReference1Impl(DevToolDialog.class, "cancelButton", "getCancelButton()Landroid/widget/TextView;", 0)};
      properties = delegatedProperties;
   }

   /**
    * The lookups are bound here, before any view exists, and are first read in onViewCreated.
    */
   public DevToolDialog() {
      super(R.layout.dialog_dev);
      this.addDemo = ViewLookup.ViewProperties.viewById(this, R.id.add_demo);
      this.addNotes = ViewLookup.ViewProperties.viewById(this, R.id.add_notes);
      this.addNotesMore = ViewLookup.ViewProperties.viewById(this, R.id.add_notes_more);
      this.txtCrash = ViewLookup.ViewProperties.viewById(this, R.id.txtCrash);
      // The cancel entry uses the shared negative_button id rather than an id of its own.
      this.cancelButton = ViewLookup.ViewProperties.viewById(this, R.id.negative_button);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      final class AddDemoClick extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            View clicked = (View) o;
            clicked.setPressed(true);
            // The launch returns at once with the default start and an empty context, so
            // SeedDemoNotes runs on GlobalScope's dispatcher and the dismiss that follows does not
            // stop it.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SeedDemoNotes(null));
            DevToolDialog.this.dismiss();
            return Unit.INSTANCE;
         }

         AddDemoClick() {
            super(1);
         }
      }
      UiHelper.setOnClick((TextView) this.addDemo.getValue(properties[0]), new AddDemoClick());
      final class AddNotesClick extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            View clicked = (View) o;
            clicked.setPressed(true);
            // Same pattern as the demo button, launching an AddNotesCoroutine with no parent
            // continuation.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddNotesCoroutine(null));
            DevToolDialog.this.dismiss();
            return Unit.INSTANCE;
         }

         AddNotesClick() {
            super(1);
         }
      }
      UiHelper.setOnClick((TextView) this.addNotes.getValue(properties[1]), new AddNotesClick());
      final class AddNotesMoreClick extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            View clicked = (View) o;
            clicked.setPressed(true);
            // Same pattern again, launching an AddNotesMoreCoroutine before dismissing.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddNotesMoreCoroutine(null));
            DevToolDialog.this.dismiss();
            return Unit.INSTANCE;
         }

         AddNotesMoreClick() {
            super(1);
         }
      }
      UiHelper.setOnClick((TextView) this.addNotesMore.getValue(properties[2]), new AddNotesMoreClick());
      // The crash entry only sets its pressed state through the shared listener; the cancel button
      // below gets a ClickHandler built with this dialog instead of a lambda.
      UiHelper.setOnClick((TextView) this.txtCrash.getValue(properties[3]), PressedClickListener.INSTANCE);
      ((TextView) this.cancelButton.getValue(properties[4])).setOnClickListener(new ClickHandler(this));
   }
}
