/*
 * Coroutine body that writes demo data straight to storage. It saves two labels, each in its own
 * label transaction whose result is taken as the new label id. It then builds four notes, two tied
 * to those ids and two with -1, and saves each in its own note transaction. The label ids must
 * exist before the notes are built, which fixes that order. invoke makes a fresh instance and runs
 * invokeSuspend in one call.
 */
package app.dialog;

import android.graphics.Color;

import app.label.Label;
import app.label.LabelSaveTransaction;
import app.label.Note;
import app.label.NoteSaveTransaction;
import notes.LabelRepository;
import storage.AppServices;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

// Inserts two demo labels and four demo notes.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.dialog.DevToolDialog$onViewCreated$1$1", f = "DevToolDialog.kt", l = {}, m = "invokeSuspend")
public final class SeedDemoNotes extends SuspendLambda implements Function2<Object, Object, Object> {
   public SeedDemoNotes(Continuation<? super SeedDemoNotes> completion) {
      super(2, (Continuation) completion);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new SeedDemoNotes((Continuation) completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      SeedDemoNotes coroutine = new SeedDemoNotes((Continuation) completion);
      kotlin.Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int workColor = Color.parseColor("#b0aac2");
      Integer zero = 0;
      // Labels are built with id 0, and their stored id is read from the transaction result rather
      // than from the Label object.
      Label workLabel = new Label(0, "Work", workColor);
      LabelRepository labelRepository = AppServices.getLabelQueries();
      // The transaction result is narrowed to int and becomes the label id that the work note
      // references below.
      int workLabelId = ((Number) labelRepository.transactionWithResult(false, new LabelSaveTransaction(workLabel))).intValue();
      int entertainmentColor = Color.parseColor("#bae1ff");
      Label entertainmentLabel = new Label(0, "Entertainment", entertainmentColor);
      int entertainmentLabelId = ((Number) labelRepository.transactionWithResult(false, new LabelSaveTransaction(entertainmentLabel))).intValue();
      Note[] demoNotes = new Note[4];
      long firstTime = System.currentTimeMillis();
      // The reminder packs the current time in milliseconds plus 158800 between '0|' and '|0'; at
      // a clock of 1000000 it reads 0|1158800|0, while the other notes pass the text false in this
      // slot.
      String reminder = "0|" + (System.currentTimeMillis() + 158800) + "|0";
      demoNotes[0] = new Note(0, zero, "Take the blue folder", "Do not forget to take the blue folder for the meeting tomorrow afternoon", firstTime, false, reminder, workLabelId);
      long secondTime = System.currentTimeMillis();
      demoNotes[1] = new Note(0, zero, "Film to see", "The hour \nThe Last Girl \nLake mongo \nThe mask", secondTime, true, "false", entertainmentLabelId);
      long thirdTime = System.currentTimeMillis();
      // The last two notes pass -1 in the label slot instead of a saved label id.
      demoNotes[2] = new Note(0, zero, "Market list", "-6 eggs \n-12 pancakes \n-4 apples \n-bananas?", thirdTime, false, "false", -1);
      long fourthTime = System.currentTimeMillis();
      demoNotes[3] = new Note(0, zero, "TO DO", "Clean the document's folder", fourthTime, true, "false", -1);
      // Notes are saved one at a time in array order, each in a separate transaction.
      for (Note note : ArraysKt.asList(demoNotes)) {
         ((Number) AppServices.getNoteQueries().transactionWithResult(false, new NoteSaveTransaction(note))).intValue();
      }

      return Unit.INSTANCE;
   }
}
