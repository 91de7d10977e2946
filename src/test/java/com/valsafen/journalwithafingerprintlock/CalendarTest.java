package com.valsafen.journalwithafingerprintlock;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.valsafen.journalwithafingerprintlock.activity.DiaryCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import hirondelle.date4j.DateTime;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private final Calendar today = Calendar.getInstance();
    private final String month = (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR);

    private CaldroidFragment calendar(DiaryCalendarActivity activity) {
        return (CaldroidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.calendar);
    }

    private AlertDialog openDay(DiaryCalendarActivity activity, int day) {
        Date date = new Date(today.get(Calendar.YEAR) - 1900, today.get(Calendar.MONTH), day);
        calendar(activity).getCaldroidListener().onSelectDate(date, null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void write(DiaryCalendarActivity activity, int day, String title, String description) {
        openDay(activity, day).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Ui.editTexts(dialog).get(0).setText(title);
        Ui.editTexts(dialog).get(1).setText(description);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
    }

    /** Two entries on the 5th and one on the 12th of this month. */
    private void writeThree(DiaryCalendarActivity activity) {
        write(activity, 5, "Walk", "By the river");
        write(activity, 12, "Rain", "All day");
        write(activity, 5, "Supper", "With friends");
    }

    private String row(ListView list, int i) {
        View view = list.getAdapter().getView(i, null, list);
        return ((TextView) view.findViewById(R.id.txt_date)).getText() + " " + ((TextView) view.findViewById(R.id.title_txt)).getText()
                + " " + ((TextView) view.findViewById(R.id.txt_description)).getText();
    }

    /** The days that the calendar's cells show in colorAccent, as "d-M-yyyy". */
    private Set<String> accentDays(DiaryCalendarActivity activity) {
        int accent = activity.getResources().getColor(R.color.colorAccent);
        Set<String> days = new HashSet<>();
        for (CaldroidGridAdapter adapter : calendar(activity).getDatePagerAdapters()) {
            for (int i = 0; i < adapter.getCount(); i++) {
                TextView cell = (TextView) adapter.getView(i, null, null).findViewById(R.id.tv1);
                DateTime date = adapter.getDatetimeList().get(i);
                if (cell.getCurrentTextColor() == accent) {
                    days.add(date.getDay() + "-" + date.getMonth() + "-" + date.getYear());
                }
            }
        }
        return days;
    }

    @Test
    public void writtenEntriesShowInTheListAndTheCalendarAndSurviveARestart() {
        DiaryCalendarActivity activity = Ui.startCalendar();
        writeThree(activity);
        ListView list = (ListView) activity.findViewById(R.id.diary_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("5-" + month + " Walk By the river", row(list, 0));
        assertEquals("12-" + month + " Rain All day", row(list, 1));
        assertEquals("5-" + month + " Supper With friends", row(list, 2));
        assertEquals(new HashSet<>(Arrays.asList("5-" + month, "12-" + month)), accentDays(activity));

        DiaryCalendarActivity restarted = Ui.startCalendar();
        ListView restartedList = (ListView) restarted.findViewById(R.id.diary_list);
        assertEquals(3, restartedList.getAdapter().getCount());
        assertEquals("12-" + month + " Rain All day", row(restartedList, 1));
        assertEquals(new HashSet<>(Arrays.asList("5-" + month, "12-" + month)), accentDays(restarted));
    }

    @Test
    public void aDaysDialogListsOnlyThatDaysTitles() {
        DiaryCalendarActivity activity = Ui.startCalendar();
        writeThree(activity);
        ListView titles = openDay(activity, 5).getListView();
        assertEquals(2, titles.getAdapter().getCount());
        View row = titles.getAdapter().getView(1, null, titles);
        assertEquals("Supper", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void anEmptyFieldSavesNothing() {
        DiaryCalendarActivity activity = Ui.startCalendar();
        write(activity, 5, "", "By the river");
        assertEquals("Empty Title or Description is Not Acceptable, Try Again", ShadowToast.getTextOfLatestToast());
        write(activity, 5, "Walk", "");
        assertEquals("Empty Title or Description is Not Acceptable, Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) Ui.startCalendar().findViewById(R.id.diary_list)).getAdapter().getCount());
    }
}
