/*
 * Maps a parser type code to a new parser instance. Every call builds a fresh object, and any
 * unknown code falls back to the JSON parser.
 */
package com.britenix.android.parse;

public class ParserFactory implements ParserFactoryInterface {

	public static final int PARSER_TYPE_JSON = 100;
	public static final int PARSER_TYPE_XML = 101;
	public static final int PARSE_AUTO_JSON = 102;
	
	@Override
	public ParserInterface createParser(int type) {
		if (type == PARSER_TYPE_JSON) {
			return new JSONParser();
		} else if (type == PARSER_TYPE_XML) {
			return new XMLParser();
		} else if (type == PARSE_AUTO_JSON) {
			return new AutoJSONParser();
		}

		return new JSONParser();
	}

}
