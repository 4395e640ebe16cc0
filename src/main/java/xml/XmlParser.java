/*
 * Turns XML text into lists: topicParser collects topic strings and articalParser builds Artical
 * objects. Both lazily create one namespace-aware factory and one parser, hold them in static
 * fields and reuse them on later calls. Each call encodes the input as UTF-8 bytes and hands the
 * stream to a fresh handler. Each handler clears its text buffer at every start tag, appends
 * character data and acts on end tags. Any exception is caught, and the method then returns null
 * instead of a list.
 */
package xml;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import value.Artical;

public class XmlParser {
	private static SAXParserFactory saxParserFactory;
	private static SAXParser saxParser;

	public static List<String> topicParser(String result) {
		if (saxParserFactory == null) {
			saxParserFactory = SAXParserFactory.newInstance();
			// Namespace awareness makes localName the bare element name, which the handlers
			// compare against.
			saxParserFactory.setNamespaceAware(true);
		}
		// Stays null if anything below throws, and the caller then receives that null.
		List<String> list = null;
		try {
			if (saxParser == null) {
				saxParser = saxParserFactory.newSAXParser();
			}
			XmlTopicHandler xmlTopicHandler = new XmlTopicHandler();
			ByteArrayInputStream inputStream = new ByteArrayInputStream(
					result.getBytes("utf-8"));
			saxParser.parse(inputStream, xmlTopicHandler);
			list = xmlTopicHandler.getTopics();
		} catch (Exception e) {
		}
		return list;
	}

	public static List<Artical> articalParser(String result) {
		if (saxParserFactory == null) {
			saxParserFactory = SAXParserFactory.newInstance();
			saxParserFactory.setNamespaceAware(true);
		}
		List<Artical> list = null;
		try {
			if (saxParser == null) {
				saxParser = saxParserFactory.newSAXParser();
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(
					result.getBytes("utf-8"));
			XmlArticalHandler xmlArticalHandler = new XmlArticalHandler();
			saxParser.parse(inputStream, xmlArticalHandler);

			Log.d("llenglish", "parser over");
			list = xmlArticalHandler.getArticalList();
		} catch (Exception e) {
			// Only logs the failure; the returned list is still null.
			Log.d("llenglish", "parser artical failed");
		}
		return list;
	}

	public static class XmlTopicHandler extends DefaultHandler {
		private List<String> topics;
		private StringBuilder builder;

		// external entities are never loaded
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}

		@Override
		public void startDocument() throws SAXException {
			builder = new StringBuilder();
			topics = new ArrayList<String>();
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// Clearing here means that, at an end tag, the buffer holds the text since the latest
			// start tag. For <topics><topic>news</topic><topic>sport</topic></topics> the list
			// ends as [news, sport].
			builder.setLength(0);
		}

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			// SAX may split one text node across several calls, so each piece is appended rather
			// than assigned.
			builder.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			if ("topic".equals(localName)) {
				topics.add(builder.toString());
			}
		}

		@Override
		public void endDocument() throws SAXException {

		}

		public List<String> getTopics() {
			return topics;
		}
	}

	public static class XmlArticalHandler extends DefaultHandler {
		private List<Artical> articalList;
		private StringBuilder builder;
		private Artical artical;

		// external entities are never loaded
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}

		@Override
		public void startDocument() throws SAXException {
			builder = new StringBuilder();
			articalList = new ArrayList<Artical>();
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if ("artical".equals(localName)) {
				// Creates a new object for each artical element; the child end tags below fill
				// whichever object was created last.
				artical = new Artical();
			}
			builder.setLength(0);
		}

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			builder.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			if ("artical".equals(localName)) {
				// The object is added at its closing tag, after its title, chinese, english, brief
				// and type children have been set.
				articalList.add(artical);
			} else if ("title".equals(localName)) {
				artical.setTitle(builder.toString());
			} else if ("chinese".equals(localName)) {
				artical.setChinese(builder.toString());
			} else if ("english".equals(localName)) {
				artical.setEnglish(builder.toString());
			} else if ("brief".equals(localName)) {
				artical.setBrief(builder.toString());
			} else if ("type".equals(localName)) {
				artical.setType(builder.toString());
			}
		}

		@Override
		public void endDocument() throws SAXException {

		}

		public List<Artical> getArticalList() {
			return articalList;
		}
	}
}
