/*
 * Works on slots 1 to 4 through getScore and updateScore, and uses the insert and delete helpers
 * on score_dtl. The shipped file holds 4 rows, all scoring 0.
 */
package com.alravel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The score store on the file that MainActivity's first launch copies from the assets. */
@RunWith(RobolectricTestRunner.class)
public class DbConTest {
	/**
	 * Counts every row of score_dtl through the static DbCon.db, so it sees rows added by any
	 * helper.
	 */
	private static int rows() {
		final Cursor cursor = DbCon.db.rawQuery("SELECT count(*) FROM score_dtl", null);
		cursor.moveToFirst();
		final int rows = cursor.getInt(0);
		cursor.close();
		return rows;
	}

	@Test
	public void scoresPerSlotRowsAddedAndDeletedAndFileCheck() {
		final Play play = Play.start();
		final DbCon data = play.activity.data;
		assertTrue(data.checkDataBase());
		for (int slot = 1; slot <= 4; slot++) {
			assertEquals(0, data.getScore(slot));
		}
		data.updateScore(250, 3);
		assertEquals(250, data.getScore(3));
		assertEquals("other slots untouched", 0, data.getScore(2));

		// The two inserts return consecutive row ids, so the second row can be looked up by the
		// rowid it returned.
		final long first = data.insert1("bow", "weapon", "icon", "a bow", "10");
		final long second = data.insert2("arrow", "ammo");
		assertEquals(second, first + 1);
		// The 4 shipped rows plus the 2 inserted make 6.
		assertEquals(6, rows());
		final Cursor row = DbCon.db.rawQuery("SELECT id, pr_name, pr_type, pr_price FROM score_dtl WHERE rowid = ?", new String[] { String.valueOf(second) });
		row.moveToFirst();
		assertTrue("id is never bound", row.isNull(0));
		assertEquals("arrow", row.getString(1));
		assertEquals("ammo", row.getString(2));
		// insert2 binds only the name and type, yet the price set by insert1 shows up in the
		// second row.
		assertEquals("kept from insert1", "10", row.getString(3));
		row.close();

		data.deleteAll();
		assertEquals(0, rows());
		// Once every row is deleted, the slot read still yields 0 rather than failing.
		assertEquals(0, data.getScore(3));

		// checkDataBase looks at the file itself, so deleting it makes the check false even while
		// the helper object is still alive.
		assertTrue(play.activity.getDatabasePath(DbCon.DATABASE_NAME).delete());
		assertFalse(data.checkDataBase());
	}
}
