/*
 * Builds short hash codes from the app's own package name and signing certificates.
 * getAppSignatures reads the certificates through the wrapped context's package manager, turns
 * each one into its char string, and passes that with the package name to computeHash, keeping
 * each non-null result. A failed lookup is logged and the codes gathered so far are returned.
 */
package com.norlanor.norvovia.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import timber.log.Timber

@SuppressLint("PackageManagerGetSignatures")
class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    // First 9 bytes of SHA-256 over "<package> <signature>", Base64-encoded and cut to 11 characters
    private fun computeHash(packageName: String, signature: String): String? {
        val appInfo = "$packageName $signature"
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
            var hashSignature = messageDigest.digest()
            // Only the first 9 digest bytes are kept. Nine bytes encode to 12 Base64 characters,
            // so the substring below keeps 11 of them.
            hashSignature = hashSignature.copyOfRange(0, 9)

            var base64Hash: String? = Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
            base64Hash = base64Hash!!.substring(0, 11)
            Timber.d("pkg: $packageName -- hash: $base64Hash")
            return base64Hash
        } catch (e: NoSuchAlgorithmException) {
            Timber.w(e, "hash:NoSuchAlgorithm")
        }

        return null
    }

    fun getAppSignatures(): ArrayList<String> {
        val appCodes = ArrayList<String>()

        try {
            val packageName = packageName
            val packageManager = packageManager
            // From API 28 the signing certificate history is read, which can hold several
            // certificates after key rotation; older versions read the signatures array. The
            // number of codes follows the number of certificates.
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.signingCertificateHistory
            } else {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            }
            for (signature in signatures) {
                val hash = computeHash(packageName, signature.toCharsString())
                if (hash != null) {
                    appCodes.add(String.format("%s", hash))
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.w(e, "Unable to find package to obtain hash.")
        } catch (nullPE: NullPointerException) {
            Timber.w(nullPE, "Unable to find certificates.")
        }

        return appCodes
    }
}
