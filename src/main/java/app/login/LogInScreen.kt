/*
 * Runs the unlock screen: the user types a PIN or password, which is checked against a salted
 * SHA-512 hash kept under the encrypted preference "auth_key". When the biometric preference is
 * on, a fingerprint state stream can unlock as well. Both paths end in
 * hostActivity.resetToFragment(MigrationKey(5)). onViewCreated sets the hint, input type and
 * listeners from the authentication-type preference, and the click handler reads that type again
 * to pick its error texts; onStart starts the fingerprint collection.
 */
package app.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.util3.FingerprintAuth
import app.util3.Message
import app.migration.MigrationKey
import settings.AuthenticationPreference.INSTANCE as AuthenticationPreference
import app.settings.BaseFragment
import settings.BiometricPreference.INSTANCE as BiometricPreference
import app.util.focusAndShowKeyboard
import app.util.setOnClick
import app.views.animateVisibility
import app.util4.setVisible
import com.google.android.material.textfield.TextInputLayout
import com.alrevex.privatenote.R
import crypto.SensiblePreferenceManager
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays

class LogInScreen : BaseFragment(R.layout.screen_log_in) {

    /**
     * Looked up through requireView on every access, so both view getters throw if used before the
     * view exists or after it is destroyed.
     */
    private val passwordLayout: TextInputLayout
        get() = requireView().findViewById(R.id.password_layout)

    private val passwordTxt: EditText
        get() = requireView().findViewById(R.id.password_txt)

    override fun onStart() {
        super.onStart()
        passwordTxt.requestFocus()
        if (BiometricPreference.getValue()) {
            requireView().findViewById<ImageView>(R.id.fingerprint_image).setVisible()
            launch {
                // Each emitted state tints the fingerprint icon and the error text with
                // state.color; the text line is shown only while state.text is non-empty.
                FingerprintAuth().state.collect { state ->
                    val drawable = requireContext().getDrawable(R.drawable.ic_fingerprint_accent)
                    drawable?.setTint(state.color)
                    requireView().findViewById<ImageView>(R.id.fingerprint_image).setImageDrawable(
                        drawable,
                    )
                    requireView().findViewById<TextView>(R.id.error_txt).apply {
                        text = state.text
                        setTextColor(state.color)
                        animateVisibility(state.text.isNotEmpty())
                    }
                    if (state is Message.SuccessMessage) {
                        // On success the field is filled with a placeholder string and the cursor
                        // is moved to its end, then the same navigation as a correct password
                        // runs.
                        passwordTxt.apply {
                            setText(getString(R.string.other_log_in))
                            setSelection(text.length)
                        }
                        hostActivity.resetToFragment(MigrationKey(5))
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        passwordTxt.focusAndShowKeyboard()

        // 1 = PIN, 2 = password
        val authenticationType = AuthenticationPreference.getValue().toInt()
        // Any type value other than 1 or 2 leaves the default hint and input type unchanged, and
        // the click handler then sets no error message for empty or wrong input.
        when (authenticationType) {
            1 -> {
                passwordLayout.hint = getString(R.string.hint_get_PIN)
                passwordTxt.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }
            2 -> {
                passwordLayout.hint = getString(R.string.hint_get_password)
                passwordTxt.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }

        passwordTxt.setOnEditorActionListener(EditorActionListener(this))
        // Any edit clears a shown error, so an error lasts only until the user changes the text.
        passwordTxt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                passwordLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        view.findViewById<View>(R.id.log_in_button).setOnClick {
            var auth: Boolean
            val passwordString = passwordTxt.text.toString()
            // Clearing first means each click shows at most the one error its own outcome sets.
            passwordLayout.error = null

            val authKey = SensiblePreferenceManager.getEncrypted("auth_key")
            // With no stored key, no input can authenticate.
            auth = if (authKey == null) {
                false
            } else {
                // Stored value: 256-byte salt followed by the SHA-512 digest of salt + password
                val buffer = ByteBuffer.wrap(Base64.decode(authKey, Base64.DEFAULT))
                // A decoded value of 320 bytes, for example, splits into 256 salt bytes and a
                // 64-byte hash, the length of a SHA-512 digest. Arrays.equals also compares
                // lengths, so a stored hash of any other length never matches. A decoded value
                // shorter than 256 bytes makes buffer.get throw BufferUnderflowException.
                val salt = ByteArray(256)
                buffer.get(salt)
                val hash = ByteArray(buffer.remaining())
                buffer.get(hash)
                // toByteArray encodes the typed text as UTF-8, and the salt is placed before it,
                // in the same order as the stored layout.
                val saltedPassword = salt + passwordString.toByteArray()
                Arrays.equals(hash, MessageDigest.getInstance("SHA-512").digest(saltedPassword))
            }

            when {
                // The empty check comes before the hash result, so empty input is always reported
                // as missing, even though the digest has already been computed for it.
                passwordString == "" -> {

                    when (authenticationType) {
                        1 -> {
                            passwordLayout.error = getString(R.string.error_no_PIN_enter)
                        }
                        2 -> {
                            passwordLayout.error = getString(R.string.error_no_password_enter)
                        }
                    }

                    passwordTxt.requestFocus()
                    passwordTxt.selectAll()

                }

                // A match tints the text green and goes to the same destination that the
                // fingerprint path uses.
                auth -> {
                    passwordTxt.setTextColor(requireContext().getColor(R.color.colorGreen))
                    hostActivity.resetToFragment(MigrationKey(5))
                }

                else -> {
                    if (auth) {
                        passwordLayout.error = getString(R.string.error)
                    } else {
                        // Reached with non-empty input that did not match: the type picks the
                        // wrong-PIN or wrong-password message, and the text is selected so it can
                        // be retyped at once.
                        when (authenticationType) {
                            1 -> {
                                passwordLayout.error = getString(R.string.error_wrong_PIN)
                            }
                            2 -> {
                                passwordLayout.error = getString(R.string.error_wrong_password)
                            }
                        }
                        passwordTxt.requestFocus()
                        passwordTxt.selectAll()
                    }
                }
            }
        }
    }
}
