package com.valsafen.journalwithafingerprintlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.valsafen.journalwithafingerprintlock.activity.DiaryCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    private Dialog menu(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        Ui.idle();
        return ShadowDialog.getLatestDialog();
    }

    private String fontOf(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    private ViewPager pager(Dialog dialog) {
        return (ViewPager) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The image view of the page that a pager shows. */
    private ImageView currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i).findViewById(R.id.imageView);
            }
        }
        return null;
    }

    private int width(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void chosenFontIsUsedByTheWriteDialogAfterARestart() {
        ListView fonts = ((AlertDialog) menu(Ui.startCalendar(), R.id.font)).getListView();
        assertEquals(4, fonts.getAdapter().getCount());
        // Each row reuses the one before, as a scrolled list recycles them, and row 0 comes back last.
        TextView row = (TextView) fonts.getAdapter().getView(0, null, fonts);
        assertEquals("Default", row.getText().toString());
        for (int i = 1; i < 4; i++) {
            row = (TextView) fonts.getAdapter().getView(i, row, fonts);
            assertEquals("Font " + i, row.getText().toString());
            assertEquals(i == 1 ? "1.otf" : i + ".ttf", fontOf(row));
        }
        row = (TextView) fonts.getAdapter().getView(0, row, fonts);
        assertEquals("Default", row.getText().toString());
        assertEquals(Typeface.DEFAULT, row.getTypeface());
        fonts.performItemClick(fonts.getAdapter().getView(2, null, fonts), 2, 2);

        DiaryCalendarActivity restarted = Ui.startCalendar();
        ((CaldroidFragment) restarted.getSupportFragmentManager().findFragmentById(R.id.calendar))
                .getCaldroidListener().onSelectDate(new Date(), null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        for (EditText field : Ui.editTexts(ShadowDialog.getLatestDialog())) {
            assertEquals("2.ttf", fontOf(field));
        }
    }

    private Uri picture(int width, int height) throws Exception {
        File file = File.createTempFile("picked", ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    @Test
    public void addedPhotosShowInTheGridAndThePager() throws Exception {
        DiaryCalendarActivity activity = Ui.startCalendar();
        Dialog photos = menu(activity, R.id.photos);
        for (int size = 10; size <= 20; size += 10) {
            photos.findViewById(R.id.btn_add_photo).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(size, size)));
        }
        Ui.idle();
        GridView grid = (GridView) photos.findViewById(R.id.photo_grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(10, width((ImageView) grid.getAdapter().getView(0, null, grid)));
        assertEquals(20, width((ImageView) grid.getAdapter().getView(1, null, grid)));

        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Ui.idle();
        ViewPager pager = pager(ShadowDialog.getLatestDialog());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(20, width(currentPage(pager)));
        pager.setCurrentItem(0, false);
        Ui.idle();
        assertEquals(10, width(currentPage(pager)));
    }

    @Test
    public void helpShowsThreePicturesInOrder() {
        ViewPager pager = pager(menu(Ui.startCalendar(), R.id.help));
        assertEquals(3, pager.getAdapter().getCount());
        int[] pictures = {R.drawable.help_1, R.drawable.help_2, R.drawable.help_3};
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i, false);
            Ui.idle();
            assertEquals(pictures[i], shadowOf(currentPage(pager).getBackground()).getCreatedFromResId());
        }
    }
}
