/*
 * Answers document-contract queries and calls from one folder under the cache dir, mapping ids
 * that begin with root onto that folder's path.
 */
package documents;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import org.robolectric.Robolectric;

/**
 * Stand-in for the system file picker and the documents provider behind the folder it picks: a
 * content provider that answers the documents contract (document and children queries, open,
 * create and delete calls) over one folder of the test's files, and the picker's answer (its tree
 * URI). Robolectric's resolver only uses the query form that DocumentsProvider refuses, so it is a
 * plain ContentProvider.
 */
public final class FolderDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "standin.documents";
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
        Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_FLAGS};

    /** Registers the provider with Robolectric's content resolver. */
    public static void install() {
        Robolectric.buildContentProvider(FolderDocumentsProvider.class).create(AUTHORITY);
    }

    /** What ACTION_OPEN_DOCUMENT_TREE hands back when the user picks the folder. */
    public static Intent pickFolder() {
        return new Intent().setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root"))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }

    /** The folder on disk. */
    public static File folder(Context context) {
        File root = new File(context.getCacheDir(), "picked-folder");
        root.mkdirs();
        return root;
    }

    private File file(String id) {
        return new File(folder(getContext()).getParentFile(), id.replaceFirst("^root", "picked-folder"));
    }

    /** Fills the columns that the query asks for (RowBuilder.add skips the others). */
    private void addRow(MatrixCursor cursor, String id) {
        File f = file(id);
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, f.getName())
            .add(Document.COLUMN_MIME_TYPE, f.isDirectory() ? Document.MIME_TYPE_DIR : "text/plain")
            .add(Document.COLUMN_LAST_MODIFIED, f.lastModified()).add(Document.COLUMN_SIZE, f.length())
            .add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE
                | (f.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : 0));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        String id = DocumentsContract.getDocumentId(uri);
        if (uri.getPath().endsWith("/children")) {
            String[] names = file(id).list();
            for (String name : names == null ? new String[0] : names) {
                addRow(cursor, id + "/" + name);
            }
        } else if (file(id).exists()) {
            addRow(cursor, id);
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
        String id = DocumentsContract.getDocumentId(uri);
        Bundle out = new Bundle();
        if (method.equals("android:createDocument")) {
            // Any requested MIME type in the extras is ignored, and new files always read as
            // text/plain. The platform DocumentsProvider passes the requested type to
            // createDocument.
            String displayName = extras.getString(Document.COLUMN_DISPLAY_NAME);
            String name = displayName;
            for (int n = 1; file(id + "/" + name).exists(); n++) {
                name = displayName + " (" + n + ")";
            }
            try {
                file(id + "/" + name).createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri, id + "/" + name));
        } else if (method.equals("android:deleteDocument")) {
            file(id).delete();
        } else {
            throw new UnsupportedOperationException(method);
        }
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, while a platform DocumentsProvider answers getType with the document's
        // MIME type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
