/*
 * Builds the security settings screen and runs the flows that add, change or remove a PIN or
 * password. A type choice reaches onAuthTypeSelected, which opens a dialog. The dialog result
 * returns through accept as a TokenInfo carrying a token, the entered key and whether it is a PIN.
 * SetAuth writes a fresh salt and hash to the encrypted "auth_key" entry, in the layout
 * AuthKeyMatcher and AuthKeyVerifier read, and then stores the type. OldKeyStore holds the entered
 * old key between a change dialog and the SetAuth that follows it.
 */
package settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import app.dialog.DateTimePreference;
import app.dialog.DialogRequest;
import app.dialog.TokenInfo;
import app.settings.BasePreferenceFragment;
import com.alrevex.privatenote.R;
import crypto.KeystoreManager;
import crypto.SensiblePreferenceManager;
import navigation.ActivityHost;
import ui.BaseViewModel;
import ui.ViewModelHolder;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Objects;
import ui.ViewModelKey;

public final class SecuritySettingsFragment extends BasePreferenceFragment implements ViewModelHolder<OldKeyStore> {
   public final String title = "Security Settings";
   public final ViewModelKey factory;
   /**
    * The type is stored as a numeric string: 0 for none, 1 for a PIN and 2 for a password.
    */
   public static final int DEFAULT_TYPE = 0;

   public BaseViewModel getViewModel() {
      return ViewModelHolder.ViewModelAccessor.getViewModel(this);
   }

   /**
    * Enables the change-key entry and the biometric switch only when a PIN or password is set.
    */
   public final void refreshPreferenceStates() {
      String value = AuthenticationPreference.INSTANCE.getValue();
      boolean enabled;
      if (Integer.parseInt(value) != DEFAULT_TYPE) {
         enabled = true;
      } else {
         enabled = false;
      }

      this.findPreference("authentication_change_key").setEnabled(enabled);
      Preference biometric = this.findPreference(BiometricPreference.INSTANCE);
      biometric.setEnabled(enabled);
   }

   /**
    * Does nothing when the type is unchanged. Going from none to 1 or 2 asks for a new key.
    * Switching between PIN and password asks for the current key via ChangeType. Choosing none
    * asks for the current key before removal. This method never writes the type itself; accept
    * does that once the dialog answers.
    */
   public final void onAuthTypeSelected(int type) {
      int currentType = Integer.parseInt(AuthenticationPreference.INSTANCE.getValue());
      if (type != currentType) {
         boolean isPin;
         if (type != DEFAULT_TYPE) {
            if (currentType == DEFAULT_TYPE) {
               if (type == 1) {
                  isPin = true;
               } else {
                  isPin = false;
               }

               this.startAddAuth(isPin);
            } else {
               // Passing true gives the token ChangeType, so accept flips isPin for the new key.
               this.startChangeAuth(true);
            }
         } else {
            // The stored type is still the old one here, so 1 means a PIN is being removed.
            if (Integer.parseInt(AuthenticationPreference.INSTANCE.getValue()) == 1) {
               isPin = true;
            } else {
               isPin = false;
            }

            String message = isPin ? this.getString(R.string.description_remove_PIN_authentication) : this.getString(R.string.description_remove_password_authentication);
            String hint = isPin ? this.getString(R.string.hint_get_PIN) : this.getString(R.string.hint_get_password);
            ActivityHost host = this.getHostActivity();
            // AuthKeyVerifier goes with the request as a Function1 from the entered key to a match
            // result.
            DateTimePreference request = new DateTimePreference("RemoveAuth", message, hint, isPin, AuthKeyVerifier.INSTANCE);
            host.showDialogFragment(this, request);
         }
      }

   }

   @Override
   public void accept(Object result) {
      try {
         boolean isPin;
         TokenInfo info;
         if (result instanceof ResultAction) {
            ((ResultAction)result).action.run();
         } else if (result instanceof TokenInfo) {
            info = (TokenInfo)result;
            String token = info.token;
            switch(token) {
               case "SetAuth":
                  String key = info.key;
                  byte[] keyBytes = key.getBytes(kotlin.text.Charsets.UTF_8);
                  // Each call draws a new 256-byte salt, so setting the same key twice stores
                  // different values.
                  byte[] salt = (new SecureRandom()).generateSeed(256);
                  byte[] passHash = kotlin.collections.ArraysKt.plus(salt, keyBytes);
                  MessageDigest digest = MessageDigest.getInstance("SHA-512");
                  byte[] hash = digest.digest(passHash);
                  // stored as the 256-byte salt followed by SHA-512(salt + key)
                  byte[] full = kotlin.collections.ArraysKt.plus(salt, hash);
                  // The two checkers decode this value with the same DEFAULT flag.
                  String encoded = Base64.encodeToString(full, Base64.DEFAULT);
                  SensiblePreferenceManager.putEncrypted("auth_key", encoded);
                  SettingsPreference authentication = AuthenticationPreference.INSTANCE;
                  int newType;
                  // The type follows the key just entered, so after ChangeType flipped isPin the
                  // stored type changes too.
                  if (info.isPin) {
                     newType = 1;
                  } else {
                     newType = 2;
                  }

                  authentication.setValue(String.valueOf(newType));
                  break;
               // These two cases store the old key and open a new-key dialog, returning before the
               // clearing step after the switch. The old key therefore stays set until SetAuth or
               // RemoveAuth finishes.
               case "ChangeKey":
                  ((OldKeyStore)this.getViewModel()).setOldKey(info.key);
                  isPin = info.isPin;
                  this.startAddAuth(isPin);
                  return;
               case "ChangeType":
                  ((OldKeyStore)this.getViewModel()).setOldKey(info.key);
                  // the new authentication is of the other kind
                  isPin = !info.isPin;
                  this.startAddAuth(isPin);
                  return;
               case "RemoveAuth":
                  AuthenticationPreference.INSTANCE.setValue(String.valueOf(DEFAULT_TYPE));
                  // The entry is removed under the name KeystoreManager.hashString derives from
                  // "auth_key", not under the plain name.
                  String storedKey = KeystoreManager.INSTANCE.hashString("auth_key");
                  SensiblePreferenceManager.getPreferences().edit().remove(storedKey).apply();
                  break;
               // Unknown tokens return without clearing the old key.
               default:
                  return;
            }

            ((OldKeyStore)this.getViewModel()).setOldKey(null);
         } else if (Objects.equals(result, 1) || Objects.equals(result, 2)) {
            // Objects.equals compares against boxed Integers, so a Long or a String with the same
            // number falls through to super.
            this.onAuthTypeSelected((Integer)result);
         } else {
            super.accept(result);
         }
      } catch (Throwable thrown) {
         // Checked exceptions from MessageDigest propagate unwrapped.
         throw sneakyThrow(thrown);
      }

   }

   @Override
   public CharSequence getTitle() {
      return this.title;
   }

   @Override
   public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      androidx.preference.PreferenceManager manager = getPreferenceManager();
      PreferenceScreen screen = manager.createPreferenceScreen(manager.getContext());
      screen.addPreference(this.createCategory("Authentication"));
      ListPreference authentication = this.createListPreference(AuthenticationPreference.INSTANCE);
      authentication.setTitle(R.string.preference_authentication_title);
      authentication.setEntries(R.array.authenticationAlias);
      authentication.setEntryValues(R.array.authenticationValue);
      // The three listeners are one SecurityPreferenceListener class, told apart by the int 0, 1
      // or 2.
      authentication.setOnPreferenceChangeListener(new SecurityPreferenceListener(this, 0));
      screen.addPreference(authentication);
      // This key must match the one refreshPreferenceStates looks up, or findPreference returns
      // nothing there.
      Preference changeKey = this.createTextPreference("authentication_change_key");
      changeKey.setTitle(R.string.preference_change_authentication_title);
      changeKey.setSummary(R.string.preference_change_authentication_summary);
      changeKey.setOnPreferenceClickListener(new SecurityPreferenceListener(this, 1));
      screen.addPreference(changeKey);
      Preference biometric = this.createSwitchPreference(BiometricPreference.INSTANCE);
      biometric.setIcon(R.drawable.ic_fingerprint_primary);
      biometric.setTitle(R.string.preference_biometric_title);
      biometric.setSummary(R.string.preference_biometric_summary);
      biometric.setOnPreferenceChangeListener(new SecurityPreferenceListener(this, 2));
      screen.addPreference(biometric);
      screen.addPreference(this.createCategory("Privacy"));
      Preference secureScreen = this.createSwitchPreference(SecureScreenPreference.INSTANCE);
      secureScreen.setTitle("Screenshot security");
      secureScreen.setSummary("Block screenshots from app screen");
      screen.addPreference(secureScreen);
      Preference hideNotification = this.createSwitchPreference(HideNotificationContentPreference.INSTANCE);
      hideNotification.setTitle(R.string.preference_hide_notification_title);
      hideNotification.setSummary(R.string.preference_hide_notification_summary);
      screen.addPreference(hideNotification);
      setPreferenceScreen(screen);
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      // A type change also re-evaluates which dependent entries are enabled. A screenshot-security
      // change recreates the host activity. Other keys are ignored.
      if (Objects.equals(key, AuthenticationPreference.INSTANCE.key)) {
         this.refreshPreference(key);
         this.refreshPreferenceStates();
      } else if (Objects.equals(key, BiometricPreference.INSTANCE.key)) {
         this.refreshPreference(key);
      } else if (Objects.equals(key, SecureScreenPreference.INSTANCE.key)) {
         this.requireActivity().recreate();
      }

   }

   /**
    * Opens the SetAuth dialog, with one hint for the new key and one for repeating it; the result
    * comes back in accept.
    */
   public final void startAddAuth(boolean isPin) {
      String message = isPin ? this.getString(R.string.description_add_PIN_authentication) : this.getString(R.string.description_add_password_authentication);
      String hint = isPin ? this.getString(R.string.hint_add_PIN) : this.getString(R.string.hint_add_password);
      String matchKeyHint = isPin ? this.getString(R.string.hint_match_PIN) : this.getString(R.string.hint_match_password);
      ActivityHost host = this.getHostActivity();
      DialogRequest request = new DialogRequest("SetAuth", message, hint, matchKeyHint, isPin);
      host.showDialogFragment(this, request);
   }

   /**
    * Asks for the current key, with AuthKeyMatcher sent along as the key check. The token decides
    * whether accept then reopens SetAuth with the same kind (ChangeKey) or the other kind
    * (ChangeType).
    */
   public final void startChangeAuth(boolean changeType) {
      String token = changeType ? "ChangeType" : "ChangeKey";
      boolean isPin;
      if (Integer.parseInt(AuthenticationPreference.INSTANCE.getValue()) == 1) {
         isPin = true;
      } else {
         isPin = false;
      }

      String message = isPin ? this.getString(R.string.description_change_PIN) : this.getString(R.string.description_change_password);
      String oldKeyHint = isPin ? this.getString(R.string.hint_get_PIN) : this.getString(R.string.hint_get_password);
      ActivityHost host = this.getHostActivity();
      DateTimePreference request = new DateTimePreference(token, message, oldKeyHint, isPin, AuthKeyMatcher.INSTANCE);
      host.showDialogFragment(this, request);
   }

   @Override
   public ViewModelKey getViewModelKey() {
      return this.factory;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Sets the enabled states once the screen exists; later changes come through
      // onSharedPreferenceChanged.
      this.refreshPreferenceStates();
   }

   @Override
   public String getScreenTag() {
      return this.title;
   }

   public SecuritySettingsFragment() {
      // getViewModelKey returns this key, which names OldKeyStore as the view model class.
      this.factory = new ViewModelKey(OldKeyStore.class);
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   /**
    * Wraps a Runnable that accept runs when this object arrives as a result.
    */
   public static final class ResultAction {
      public final Runnable action;

      public ResultAction(Runnable action) {
         this.action = action;
      }
   }
}
