/*
 * Sends one HTTP GET and keeps the response text. execute joins the base url with the stored
 * parameters as a query string, attaches the stored headers, and runs the request with
 * ServerApi.TIMEOUT as both the connect and the read timeout. The body, decoded as UTF-8, is
 * stored in responseBody. Errors during the request or the read are printed and swallowed, so
 * responseBody keeps its earlier value, which is null before any success. An
 * UnsupportedEncodingException from encoding is rethrown unchecked.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class UrlRequest
{
	private String url;
	private ArrayList parameters;
	private ArrayList headers;
	String responseBody;

	public UrlRequest(String url)
	{
		this.url = url;
		this.parameters = new ArrayList();
		this.headers = new ArrayList();
	}

	/**
	 * readLine drops line terminators and each line gets a \n back, so \r\n becomes \n and a
	 * non-empty body always ends with \n. A read error returns the text collected so far.
	 */
	private static String readStream(InputStream inputStream)
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
				Charset.forName("UTF-8")));
		StringBuilder builder = new StringBuilder();

		try
		{
			for (String line = null; (line = reader.readLine()) != null;)
			{
				builder.append(line + "\n");
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				inputStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return builder.toString();
	}

	public final void execute(int retries)
	{
		try
		{
			String p = "";
			// Names go in as given, and only values are URL-encoded as form data, with a null
			// value becoming empty. For (a, x y) and (b, null) the result is ?a=x+y&b=. The base
			// url must not already contain a query, because ? is always prepended.
			if (!parameters.isEmpty())
			{
				p += "?";
				Iterator it = parameters.iterator();
				while (it.hasNext())
				{
					NameValuePair nameValuePair = (NameValuePair) it.next();
					String valor = nameValuePair.getValue();
					if (valor == null)
					{
						valor = "";
					}// end if
					String param = nameValuePair.getName() + "="
							+ URLEncoder.encode(valor, "UTF-8");
					// After the leading ?, p has length 1, so the first pair is appended without
					// &.
					if (p.length() > 1)
					{
						p += "&" + param;
					}
					else
					{
						p += param;
					}
				}
			}

			// indicamos al Request el método Get
			HttpGet httpGet = new HttpGet(url + p);
			Logger.log("Execute url + combinedParams: " + url + p);

			// cargamos las cabeceras
			Iterator itHeaders = this.headers.iterator();
			while (itHeaders.hasNext())
			{
				NameValuePair nameValuePair = (NameValuePair) itHeaders.next();
				httpGet.addHeader(nameValuePair.getName(), nameValuePair.getValue());
			}// end while

			HttpParams httpParameters;
			int timeoutSocket = ServerApi.TIMEOUT;

			// creamos Params y elegimos parametros TimeOut
			httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			// creamos el objeto HttpClient
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			try
			{
				HttpResponse httpResponse = httpClient.execute(httpGet);
				Integer i = httpResponse.getStatusLine().getStatusCode();
				String s = httpResponse.getStatusLine().getReasonPhrase();
				HttpEntity entity = httpResponse.getEntity();
				if (entity != null)
				{
					InputStream inputStream = entity.getContent();
					responseBody = readStream(inputStream);
					inputStream.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				// Shuts the client down whether the request succeeded or failed, which releases
				// its connections.
				httpClient.getConnectionManager().shutdown();
			}
		}
		catch (UnsupportedEncodingException e)
		{
			throw UrlRequest.<RuntimeException> sneakyThrow(e);
		}

	}// end Execute

	public final void addParameter(String name, String value)
	{
		this.parameters.add(new BasicNameValuePair(name, value));
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at the call site and the cast is erased, so the
		// original checked exception is thrown unchanged. The caller writes throw only so that the
		// compiler sees the branch end.
		throw (T) thrown;
	}
}
