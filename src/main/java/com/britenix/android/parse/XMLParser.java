/*
 * Runs SAX parsing of XML text with a DefaultHandler supplied by the caller, which collects
 * whatever the document yields; the handler itself is returned as the result. The string variant
 * encodes the text with the platform default charset. It parses with external general and
 * parameter entities switched off where the reader allows this. The file variant checks the file
 * and the handler, reads the file line by line and joins the lines without separators. It then
 * passes the text to a new XMLParser from ParserFactory, so both routes share the same parser
 * setup.
 */
package com.britenix.android.parse;

import com.britenix.android.tools.LogPrinter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XMLParser implements ParserInterface {

	@Override
	public Object parse(String dataString, Object handler) {
		if (handler == null) {
			LogPrinter.debugError("传入的字符串流未获取到，请检查是否接口请求参数错误或是解析方法不正确");
			return null;
		}

		if (dataString == null) {
			LogPrinter.debugError("传入的handler解析类不符合要求，需实现引擎库中的DefaultHandler！");
			return null;
		}

		// A handler that is not a DefaultHandler yields null and writes no log output.
		if (handler instanceof DefaultHandler) {
			ByteArrayInputStream baip = new ByteArrayInputStream(dataString.getBytes());
			SAXParserFactory sf = SAXParserFactory.newInstance();
			SAXParser sp;
			try {
				sp = sf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				try {
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e) {
					// the reader may not support these features
				}
				xr.setContentHandler((DefaultHandler) handler);
				xr.parse(new InputSource(new InputStreamReader(baip)));
				// Any parse failure is printed and falls through to null, so a null result means
				// the handler may still hold partial data from events delivered before the
				// failure.
				return handler;
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		} else {
			return null;
		}
	}

	@Override
	public Object parse(File file, Object handler) {

		if (!file.exists()) {
			LogPrinter.debugError("传入的File 路径没找到！");
			return null;
		}

		if (handler == null) {
			LogPrinter.debugError("传入的解析类是空的！");
			return null;
		}

		String dataString = null;
		if (file.exists()) {
			InputStreamReader isr = null;
			try {
				isr = new InputStreamReader(file.toURI().toURL().openStream());
				ParserInterface parser = new ParserFactory().createParser(ParserFactory.PARSER_TYPE_XML);
				BufferedReader reader = new BufferedReader(isr);
				StringBuffer stringBuffer = new StringBuffer();
				while ((dataString = reader.readLine()) != null) {
					stringBuffer.append(dataString);
				}
				reader.close();
				return parser.parse(stringBuffer.toString(), handler);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return null;

	}

}
