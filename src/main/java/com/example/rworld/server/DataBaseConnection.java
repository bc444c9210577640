/*
 * Checks a user's login against a SOAP 1.1 web service. login sends CheckLogin with cusername,
 * cpassword and cimeino to getServer() + SERVICE_PATH and reads the reply as a boolean. It maps
 * the outcome to an HTTP-style code: 200 for true, 406 for false, and 0 when anything throws.
 */
package com.example.rworld.server;

import android.content.Context;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DataBaseConnection {
	
	private static String SERVICE_PATH = "RMISWebservice/LoginWebService?wsdl";
	/**
	 * Shared static state, rewritten at the start of every login call before it is used.
	 */
	private static String URL ="";
	private static final String NAMESPACE = "http://shar.rmis.webservice/";
	private static final String METHOD_NAME = "CheckLogin";
	private static final String METHOD_NAME_CUS = "GetCustomerwisedetails";
	private static final String SOAP_ACTION = "http://shar.rmis.webservice/LoginWebService/CheckLoginRequest";
	private static final String SOAP_ACTION_CUS = "http://shar.rmis.webservice/LoginWebService/GetCustomerwisedetailsRequest";
	public static int timeOut= 60000;
	
	/**
	 * Runs the SOAP call on the calling thread. It never throws: callers tell outcomes apart only
	 * by the returned 200, 406 or 0.
	 */
	public static int login(String name, String password, String imeiNo,Context mContext) {
		
		int result = 0;
		try {
			// Rebuilt on each call, so a change to the rworld.server property takes effect on the
			// next login.
			URL = CloudRestClient.getServer() + SERVICE_PATH;
			Log.d("url", URL);			
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo argsloginname = new PropertyInfo();
			argsloginname.setName("cusername");
			argsloginname.setValue(name);
			argsloginname.setType(String.class);
			request.addProperty(argsloginname);

			PropertyInfo argspassword = new PropertyInfo();
			argspassword.setName("cpassword");
			argspassword.setValue(password);
			argspassword.setType(String.class);
			request.addProperty(argspassword);
			
			PropertyInfo argsimeino = new PropertyInfo();
			argsimeino.setName("cimeino");
			argsimeino.setValue(imeiNo);
			argsimeino.setType(String.class);
			request.addProperty(argsimeino);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			String resstring = envelope.getResponse().toString();
			// parseBoolean is true only for "true" in any letter case. After trim, " TRUE\n" gives
			// 200, while "1" or "yes" give 406.
			boolean loginSuccess = Boolean.parseBoolean(resstring.trim());
			
			if (loginSuccess) {
				result = 200;
			}else{
				result = 406;
			}
		
		} catch (Exception ex) {
			// A network, SOAP or null-reply failure leaves result at 0, apart from the 406 of a
			// refused login.
			ex.printStackTrace();
		}
		return result;
	}
	

}
