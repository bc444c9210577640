package com.example.rworld.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;

import com.example.rworld.provider.BaseProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
	ContentResolver resolver;
	PlacesUpdateService service;

	@Before
	public void start() {
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
		service = Robolectric.buildService(PlacesUpdateService.class).create().get();
	}

	private void send(double latitude, double longitude) {
		Location fix = new Location("gps");
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		service.onHandleIntent(new Intent().putExtra("com.google.android.location.LOCATION", fix));
	}

	private Cursor fixes() {
		return resolver.query(BaseProvider.getContentUri(BaseProvider.LOCATION), new String[] { "latitude", "longitude" },
				null, null, "timestamp DESC");
	}

	@Test
	public void aFixIsStoredAndReadBack() {
		send(13.0604, 80.2496);

		Cursor cursor = fixes();
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals(13.0604, cursor.getDouble(0), 1e-9);
		assertEquals(80.2496, cursor.getDouble(1), 1e-9);
		cursor.close();
	}

	@Test
	public void onlyFixesInRangeAreStored() {
		send(90.5, 80.0);
		send(13.0, -180.5);
		send(-90, 180);
		service.onHandleIntent(new Intent());

		Cursor cursor = fixes();
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals(-90, cursor.getDouble(0), 0);
		cursor.close();
	}

	@Test
	public void providerAnswersRowsInTheirOwnTables() {
		ContentValues office = new ContentValues();
		office.put("sales_office", "SO01");
		office.put("salesoffice_name", "Chennai");
		ContentValues rep = new ContentValues();
		rep.put("rep_code", "R001");
		rep.put("sales_office", "SO01");
		ContentValues fix = new ContentValues();
		fix.put("timestamp", 42L);

		assertEquals("content://com.example.rworld.provider.BaseProvider/salesoffice/1",
				resolver.insert(BaseProvider.getContentUri(BaseProvider.SALES_OFFICE), office).toString());
		assertEquals("content://com.example.rworld.provider.BaseProvider/salesrep/1",
				resolver.insert(BaseProvider.getContentUri(BaseProvider.SALES_REP), rep).toString());
		assertEquals("content://com.example.rworld.provider.BaseProvider/location/42",
				resolver.insert(BaseProvider.getContentUri(BaseProvider.LOCATION), fix).toString());
		assertEquals(1, resolver.delete(BaseProvider.getContentUri(BaseProvider.SALES_REP), null, null));

		Uri unknown = BaseProvider.getContentUri(BaseProvider.SALES_OFFICE).buildUpon().appendPath("1").build();
		try {
			resolver.insert(unknown, office);
			fail("insert into " + unknown);
		} catch (UnsupportedOperationException expected) {
		}
		try {
			resolver.query(unknown, null, null, null, null);
			fail("query of " + unknown);
		} catch (UnsupportedOperationException expected) {
		}
		assertFalse(resolver.query(BaseProvider.getContentUri(BaseProvider.SALES_REP), null, null, null, null).moveToFirst());
	}
}
