/*
 * Confirmation dialog for deleting notes or labels by id. onCreate hands the pending arguments to
 * LoadArgs, which copies the type and id list into the DeleteDialogState view model, and
 * onViewCreated then works only from that state. It calls dismiss when the id list is empty,
 * builds the title text from the type and list size, and looks up a single item's name through
 * AppServices. It also styles the positive button as a delete action and wires both buttons.
 * Confirming dismisses and sends a DeleteEvent with the id list to the result consumer, and
 * cancelling only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.UiHelper;
import base.BaseDialogFragment;
import com.alrevex.privatenote.R;
import storage.AppServices;
import ui.BaseViewModel;
import ui.PendingResult;
import ui.ViewFinder;
import ui.ViewModelHolder;
import ui.ViewLookup;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.util3.HelperKt;
import ui.ViewModelKey;

public final class DeleteDialog extends BaseDialogFragment implements ViewModelHolder<DeleteDialogState>, PendingResult<DeleteDialogArgs> {
   /**
    * Property references for the three view lookups, in the order title, positive button, negative
    * button; each field's getValue is passed the entry at its own index.
    */
   public static final KProperty[] properties;
   /**
    * Names DeleteDialogState as this holder's view model class; every cast of getViewModel's
    * result below assumes that class.
    */
   public final ViewModelKey viewModelKey = new ViewModelKey(DeleteDialogState.class);
   /**
    * Each lookup binds a view by id in this fragment's layout, and reading it passes the matching
    * properties entry.
    */
   public final ViewFinder.ViewIdProperty titleView = ViewLookup.ViewProperties.viewById(this, R.id.title);
   public final ViewFinder.ViewIdProperty positiveButton = ViewLookup.ViewProperties.viewById(this, R.id.positive_button);
   public final ViewFinder.ViewIdProperty negativeButton = ViewLookup.ViewProperties.viewById(this, R.id.negative_button);

   static {
      KProperty[] delegatedProperties = new KProperty[]{new PropertyReference1Impl(DeleteDialog.class, "title", "getTitle()Landroid/widget/TextView;", 0), new PropertyReference1Impl(DeleteDialog.class, "positiveButton", "getPositiveButton()Landroid/widget/TextView;", 0), new PropertyReference1Impl(DeleteDialog.class, "negativeButton", "getNegativeButton()Landroid/widget/TextView;", 0)};
      properties = delegatedProperties;
   }

   /**
    * Passes the dialog_delete layout to the base dialog; the title, positive_button and
    * negative_button ids bound by the fields are looked up in it.
    */
   public DeleteDialog() {
      super(R.layout.dialog_delete);
   }

   @Override
   public ViewModelKey getViewModelKey() {
      return this.viewModelKey;
   }

   /**
    * Resolves the view model through the holder's accessor; callers cast the result back to
    * DeleteDialogState.
    */
   public BaseViewModel getViewModel() {
      return (DeleteDialogState) ViewModelHolder.ViewModelAccessor.getViewModel(this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Copies the dialog arguments into the persisted state.
      final class LoadArgs extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            // Each write passes the state's own property reference for that field, index 0 for
            // type and index 1 for idList.
            DeleteDialogArgs args = (DeleteDialogArgs) o;
            DeleteDialogState state = (DeleteDialogState) DeleteDialog.this.getViewModel();
            state.type.setValue(DeleteDialogState.properties[0], args.type);
            DeleteDialogState sameState = (DeleteDialogState) DeleteDialog.this.getViewModel();
            sameState.idList.setValue(DeleteDialogState.properties[1], args.idList);
            return Unit.INSTANCE;
         }

         LoadArgs() {
            super(1);
         }
      }
      // Runs LoadArgs with the arguments that PendingResult has waiting; the state written here is
      // what onViewCreated and the delete click later read.
      PendingResult.PendingDispatch.dispatchPending(this, new LoadArgs());
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // An empty list, which is also the state's default when LoadArgs stored nothing, leaves
      // nothing to delete, so dismiss is called; the rest of the setup below still runs.
      if (((DeleteDialogState) this.getViewModel()).getIdList().length == 0) {
         this.dismiss();
      }

      // Builds the title text from the stored type and id count; invoke creates a fresh instance
      // and runs invokeSuspend straight through, because the body has no suspension point.
      @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.dialog.DeleteDialog$onViewCreated$1", f = "DeleteDialog.kt", l = {}, m = "invokeSuspend")
      final class ShowTitle extends SuspendLambda implements Function2<Object, Object, Object> {
         @Override
         public Object invoke(Object scope, Object completion) {
            ShowTitle coroutine = new ShowTitle((Continuation) completion);
            kotlin.Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }

         @Override
         public final Object invokeSuspend(Object result) {
            TextView titleView = (TextView) DeleteDialog.this.titleView.getValue(DeleteDialog.properties[0]);
            int type = ((Number) ((DeleteDialogState) DeleteDialog.this.getViewModel()).type.getValue(DeleteDialogState.properties[0])).intValue();
            String text;
            StringBuilder builder;
            String itemTitle;
            String warning;
            // Type 1 deletes notes, type 2 deletes labels.
            if (type != 1) {
               if (type != 2) {
                  // Any type other than 1 or 2, including the state's default of -1, shows this
                  // fixed message.
                  text = "Error - Unknown delete dialog type";
               } else {
                  // Label branch with several ids: for three ids the text is a quote, the
                  // warning_delete string, ' 3 ', the warning_delete_labels string and a closing
                  // quote, with nothing appended after it.
                  if (((DeleteDialogState) DeleteDialog.this.getViewModel()).getIdList().length != 1) {
                     builder = new StringBuilder();
                     builder.append('"');
                     builder.append(DeleteDialog.this.getString(R.string.warning_delete));
                     builder.append(' ');
                     builder.append(((DeleteDialogState) DeleteDialog.this.getViewModel()).getIdList().length);
                     builder.append(' ');
                     builder.append(DeleteDialog.this.getString(R.string.warning_delete_labels));
                     builder.append('"');
                  } else {
                     builder = new StringBuilder();
                     builder.append(DeleteDialog.this.getString(R.string.warning_delete));
                     builder.append(" \"");
                     // The length check above leaves exactly one id, which is what single
                     // requires; that id selects the label whose name is quoted.
                     int id = ArraysKt.single(((DeleteDialogState) DeleteDialog.this.getViewModel()).getIdList());
                     itemTitle = (String) AppServices.getLabelQueries().getLabelName(id).executeAsOne();
                     builder.append(itemTitle);
                     builder.append("\"? ");
                     // The single-label prompt closes with the same warning_delete_note string as
                     // the single-note prompt.
                     warning = DeleteDialog.this.getString(R.string.warning_delete_note);
                     builder.append(warning);
                  }
                  text = builder.toString();
               }
            } else {
               // Note branch with several ids: the count sits unquoted between warning_delete and
               // warning_delete_notes, so three ids give warning_delete + ' 3 ' +
               // warning_delete_notes.
               if (((DeleteDialogState) DeleteDialog.this.getViewModel()).getIdList().length != 1) {
                  builder = new StringBuilder();
                  builder.append(DeleteDialog.this.getString(R.string.warning_delete));
                  builder.append(' ');
                  builder.append(((DeleteDialogState) DeleteDialog.this.getViewModel()).getIdList().length);
                  builder.append(' ');
                  warning = DeleteDialog.this.getString(R.string.warning_delete_notes);
               } else {
                  builder = new StringBuilder();
                  builder.append(DeleteDialog.this.getString(R.string.warning_delete));
                  builder.append(" \"");
                  // Single note: the prompt is warning_delete, the note's title in quotes followed
                  // by '? ', then warning_delete_note; for id 7 titled Milk that is warning_delete
                  // + ' "Milk"? ' + warning_delete_note.
                  int id = ArraysKt.single(((DeleteDialogState) DeleteDialog.this.getViewModel()).getIdList());
                  itemTitle = (String) AppServices.getNoteQueries().getNoteTitle(id).executeAsOne();
                  builder.append(itemTitle);
                  builder.append("\"? ");
                  warning = DeleteDialog.this.getString(R.string.warning_delete_note);
               }
               // Both note cases end with the warning string chosen above, appended once here.
               builder.append(warning);
               text = builder.toString();
            }
            titleView.setText(text);
            return Unit.INSTANCE;
         }

         ShowTitle(Continuation<? super ShowTitle> completion) {
            super(2, (Continuation) completion);
         }

         @Override
         public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new ShowTitle((Continuation) completion);
         }
      }
      HelperKt.runBlocking(new ShowTitle(null));
      // properties[1] belongs to the positive button, which is recoloured with colorErrorHigh
      // resolved from its own context and relabelled with the delete text.
      TextView positiveButton = (TextView) this.positiveButton.getValue(properties[1]);
      Context context = positiveButton.getContext();
      positiveButton.setTextColor(context.getColor(R.color.colorErrorHigh));
      positiveButton.setText(this.getString(R.string.button_delete));
      final class DeleteClick extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            DeleteDialog.this.dismiss();
            // The event takes the id list from the state, so it carries exactly what LoadArgs
            // stored.
            DeleteDialog.this.getResultConsumer().accept(new DeleteEvent(((DeleteDialogState) DeleteDialog.this.getViewModel()).getIdList()));
            return Unit.INSTANCE;
         }

         DeleteClick() {
            super(1);
         }
      }
      UiHelper.setOnClick(positiveButton, new DeleteClick());
      final class CancelClick extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            DeleteDialog.this.dismiss();
            return Unit.INSTANCE;
         }

         CancelClick() {
            super(1);
         }
      }
      // Cancel only dismisses, so no result reaches the consumer on this path.
      UiHelper.setOnClick((TextView) this.negativeButton.getValue(properties[2]), new CancelClick());
   }
}
