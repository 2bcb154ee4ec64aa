package com.norlanor.norvovia.manager

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils

object UriPathResolver {

    /**
     * Returns a file path for the uri, or null when it cannot be resolved. Document uris are
     * handled by provider authority, other content uris by querying _data, and file uris return
     * their own path.
     */
    fun getPath(context: Context, uri: Uri): String? {
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        // DocumentProvider
        if(DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if(isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document ids look like "type:rest". For example, "primary:DCIM/a.jpg" gives type
                // "primary" and the relative path "DCIM/a.jpg". Empty trailing pieces are dropped,
                // so an id ending in ':' has no second piece.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                // Only the primary volume is resolved here. Any other volume falls through to
                // null.
                if("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            }
            // DownloadsProvider
            else if(isDownloadsDocument(uri)) {
                var cursor: Cursor? = null
                try {
                    // Only the display name is read, and the path is built under the public
                    // Download directory from that name; it is used only when that file exists.
                    cursor = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    cursor?.moveToNext()
                    val fileName = cursor?.getString(0)
                    val path = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName
                    if(!TextUtils.isEmpty(fileName) && java.io.File(path).exists()) {
                        return path
                    }
                } finally {
                    // The cursor is closed even when the query or the read throws.
                    cursor?.close()
                }

                val id = DocumentsContract.getDocumentId(uri)
                // A "raw:" id already holds the path after the prefix.
                if(id.startsWith("raw:")) return id.replace("raw:".toRegex(), "")

                // Any other id is looked up as a number; a non-numeric one (e.g. "msf:12") gives null.
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads"), id.toLongOrNull() ?: return null)
                return queryDataColumn(context, contentUri, null, null)
            }
            // MediaProvider
            else if(isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                var contentUri: Uri? = null
                // A type other than image, video or audio leaves contentUri null, and
                // queryDataColumn then returns null.
                when(type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
                return queryDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if("content".equals(uri.scheme, ignoreCase = true)) {
            // Return the remote address
            return if(isGooglePhotosUri(uri)) uri.lastPathSegment else queryDataColumn(context, uri, null, null)
        } else if("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * Puts "/" between items, so ["S", "Red"] gives "S/Red". The trailing slash is cut off, and an
     * empty list gives "".
     */
    fun joinWithSlash(optionNames: List<String>): String {
        var joinedString = ""
        if(!optionNames.isEmpty()) {
            for(option in optionNames) {
                joinedString += "$option/"
            }
            joinedString = joinedString.substring(0, joinedString.length - 1)
        }

        return joinedString
    }

    /**
     * Get the value of the data column for this URI. This is useful for
     * MediaStore URIs, and other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The URI to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the data column, or `null` if there is none.
     */
    private fun queryDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        // Returns null for a null uri or an empty result. The cursor is always closed, and
        // getColumnIndexOrThrow throws if the provider has no _data column.
        var cursor: Cursor? = null
        val dataColumn = "_data"
        val projection = arrayOf(dataColumn)
        try {
            if(uri != null) {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            }
            if(cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(dataColumn)
                return cursor.getString(columnIndex)
            }
        } finally {
            if(cursor != null) {
                cursor.close()
            }
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }
}
