/*
 * Robolectric tests of the request path: each test builds a ConnectNetHelper, runs a
 * DataRequestTask with the helper's parameters, parser, URL and model, and checks what
 * requestSuccess received and what CompanyServer recorded. The shared result field is the only
 * signal back from the task, so each test idles until it is set or an error notice appears. setUp
 * clears HttpConnector's cached instance and starts CompanyServer before building a resumed
 * Activity; tearDown shuts the server down.
 */
package com.britenix.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.britenix.android.parse.DefaultJSONData;
import com.britenix.android.parse.ParserFactory;
import com.green.common.Constans;
import com.jalriro.secretary.testing.Robo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * The request-and-parse path: DataRequestTask sends what a ConnectNetHelper gives, and the answer
 * reaches requestSuccess parsed into the model or handler the helper asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRequestTaskTest {

	/**
	 * Both the canned answer and the recorded call are keyed by this URL, and the helper returns
	 * it as its server URL.
	 */
	private final String URL = Constans.URL_LC + "Hotel/getHotelInfo";

	private Activity activity;
	private Object result;

	@Before
	public void setUp() throws Exception {
		// HttpConnector keeps the context of its first caller for every later network check, so
		// each test starts without one.
		Field connector = HttpConnector.class.getDeclaredField("mHttpConnector");
		connector.setAccessible(true);
		// set(null, null) writes the static field (no instance) back to null; setAccessible lifts
		// the access check that would otherwise block it.
		connector.set(null, null);
		CompanyServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		CompanyServer.shutdown();
	}

	/** A helper as a screen writes one: a token header, the hotel as parameter, its parser. */
	private ConnectNetHelper helper(final Object parser) {
		HeaderInterface header = new HeaderInterface() {
			@Override
			public HashMap<String, String> initHeader(Activity activity) {
				HashMap<String, String> h = new HashMap<String, String>();
				h.put("token", "T-1");
				return h;
			}
		};
		return new ConnectNetHelper(header, activity) {
			@Override
			public void requestSuccess(Object object) {
				result = object;
			}

			@Override
			public Object initParser() {
				return parser;
			}

			@Override
			public String initServerUrl() {
				return URL;
			}

			@Override
			public HashMap<String, String> initParameter() {
				HashMap<String, String> p = new HashMap<String, String>();
				p.put("hotelId", "H001");
				return p;
			}
		};
	}

	private void request(ConnectNetHelper helper) {
		// execute takes, in order, the network wrapper type, parameters, parser, server URL and
		// model, each read from the helper.
		new DataRequestTask(activity, helper).execute(NetworkWrapperFactory.API_TYPE_APACHE,
				helper.initParameter(), helper.initParser(), helper.initServerUrl(), helper.getModel());
	}

	/**
	 * A parser that fills itself: the task is expected to hand back this same instance, parsed,
	 * not a new object.
	 */
	public static class HotelData implements DefaultJSONData {
		String name;
		int rooms;

		@Override
		public void parse(String json) {
			try {
				JSONObject o = new JSONObject(json);
				name = o.getString("name");
				rooms = o.getInt("rooms");
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	@Test
	public void postsTheParametersAndParsesTheJsonIntoTheModel() {
		CompanyServer.answer(URL, "{\"name\":\"绿色酒店\",\"rooms\":12}");
		HotelData data = new HotelData();

		request(helper(data));
		// Only requestSuccess sets result, so this waits for a successful end.
		Robo.idleUntil(() -> result != null);

		assertSame(data, result);
		assertEquals("绿色酒店", data.name);
		assertEquals(12, data.rooms);
		RecordedCall call = CompanyServer.lastCall(URL);
		// The helper never sets an HTTP type here, so this asserts that POST is the default and
		// that hotelId travels as a form field.
		assertEquals("POST", call.method);
		assertEquals("H001", call.fields.get("hotelId"));
		assertEquals("T-1", call.headers.get("token"));
	}

	public static class Hotel {
		String name;
		/**
		 * Starting as an empty array means rooms.length only changes if the task fills the field
		 * from the answer's array.
		 */
		Room[] rooms = new Room[0];
	}

	public static class Room {
		String no;
	}

	@Test
	public void getsAndFillsTheCallersModelByFieldName() {
		// The answer's keys match Hotel's field names, including the nested Room objects, which is
		// what the field-by-field fill relies on.
		CompanyServer.answer(URL, "{\"name\":\"绿色酒店\",\"rooms\":[{\"no\":\"101\"},{\"no\":\"102\"}]}");
		Hotel hotel = new Hotel();
		ConnectNetHelper helper = helper(null);
		helper.setModel(hotel);
		helper.setHttpType(AbstractNetworkWrapper.HTTP_TYPE_GET);

		request(helper);
		Robo.idleUntil(() -> result != null);

		assertSame(hotel, result);
		assertEquals("绿色酒店", hotel.name);
		assertEquals(2, hotel.rooms.length);
		assertEquals("102", hotel.rooms[1].no);
		RecordedCall call = CompanyServer.lastCall(URL);
		assertEquals("GET", call.method);
		assertEquals("H001", call.fields.get("hotelId"));
	}

	@Test
	public void fillsTheModelWhenTheAnswerHasMoreThanTheModelKnows() {
		// manager and tags have no field in Hotel; the test expects them to be ignored while name
		// and rooms are still filled.
		CompanyServer.answer(URL, "{\"name\":\"绿色酒店\",\"manager\":{\"name\":\"张三\"},\"tags\":[{\"no\":\"1\"}],\"rooms\":[{\"no\":\"101\"}]}");
		Hotel hotel = new Hotel();
		ConnectNetHelper helper = helper(null);
		helper.setModel(hotel);

		request(helper);
		// Without the parse, the task ends in the 系统内部错误 dialog instead (not the progress dialog).
		Robo.idleUntil(() -> result != null || ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

		assertSame(hotel, result);
		assertEquals("绿色酒店", hotel.name);
		assertEquals(1, hotel.rooms.length);
		assertEquals("101", hotel.rooms[0].no);
	}

	public static class RoomHandler extends DefaultHandler {
		final List<String> rooms = new ArrayList<String>();

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			if ("room".equals(qName)) {
				rooms.add(attributes.getValue("no"));
			}
		}
	}

	@Test
	public void parsesAnXmlAnswerWithTheCallersHandler() {
		CompanyServer.answer(URL, "<hotel><room no=\"101\"/><room no=\"102\"/></hotel>");
		RoomHandler handler = new RoomHandler();
		ConnectNetHelper helper = helper(handler);
		// With the XML parse type the parser object is a SAX DefaultHandler; the result must be
		// that same handler after its callbacks ran.
		helper.setParseType(ParserFactory.PARSER_TYPE_XML);

		request(helper);
		Robo.idleUntil(() -> result != null);

		assertSame(handler, result);
		assertEquals("[101, 102]", handler.rooms.toString());
	}

	@Test
	public void withoutNetworkNothingIsSentAndTheScreenClosesAfterTheNotice() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadowed ConnectivityManager reports no connection.
		shadowOf(cm).setActiveNetworkInfo(null);

		request(helper(new HotelData()));
		// The progress dialog is an AlertDialog too, so it is excluded; only the notice counts as
		// the end.
		Robo.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("无法连接网络", shadowOf(dialog).getTitle().toString());
		// No call was recorded, so the network check happens before anything is sent.
		assertTrue(CompanyServer.calls().isEmpty());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so the work the click started has run before isFinishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
