/*
 * Parses HTTP header lines one at a time, recording the first Content-Length, the
 * Transfer-Encoding chunked flag and the first Host, and notes when the blank line ending the
 * headers arrives. A caller feeds each line to parseHeaderLine and then calls nextState. Until the
 * blank line, nextState keeps this state and clears its buffer. After it, nextState hands off to
 * the state the subclass builds in createNextState. Later stages read hasContentLength,
 * getContentLength and isChunked to learn how the body is framed.
 */
package com.networkbench.agent.impl.http.header;

import com.networkbench.agent.impl.logging.AgentLog;
import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.ParseException;
import org.apache.http.message.BasicLineParser;
import org.apache.http.util.CharArrayBuffer;

public abstract class HeaderParserState extends HeaderState {

    public static final int BUFFER_SIZE = 128;
    /**
     * Only meaningful when contentLengthFound is true; otherwise it stays 0.
     */
    private int contentLength;
    private boolean contentLengthFound = false;
    private boolean hostFound = false;
    /**
     * Set once the empty line is parsed; nextState reads it to decide whether to leave this state.
     */
    private boolean headerEnd = false;
    private boolean chunked = false;
    private boolean initialized = false;

    public HeaderParserState(HeaderState previousState) {
        super(previousState);
    }

    @Override
    public HeaderState nextState() {
        HeaderState state = this;
        if (headerEnd) {
            state = createNextState();
        } else {
            // Clearing lets the next header line start in an empty buffer while this same state
            // keeps parsing.
            getBuffer().clear();
        }
        return state;
    }

    protected abstract HeaderState createNextState();

    @Override
    public HeaderState toBodyState() {
        // Drops any partial header text before switching to body parsing.
        getBuffer().clear();
        return new BodyState(this);
    }

    private boolean isLineEmpty() {
        int length = getBuffer().length();
        // A lone '\r' counts as empty, so a CRLF blank line still ends the headers when only the
        // '\r' sits in the buffer.
        return length == 0 || (length == 1 && getBuffer().charAt(0) == '\r');
    }

    @Override
    public boolean parseHeaderLine(CharArrayBuffer cb) {
        // Checks the state's own buffer, not cb; an empty line marks the header end and is
        // accepted without parsing.
        if (isLineEmpty()) {
            AgentLog.debug(AgentLog.TAG, "is end of header") ;
            headerEnd = true;
            return true;
        }


        try {
        	AgentLog.debug(AgentLog.TAG,"raw buffer = " + cb);
            // A line with no colon makes the parser throw ParseException, which is caught below
            // and rejects the line.
            Header header = BasicLineParser.DEFAULT.parseHeader(cb);
            HeaderElement[] elements = header.getElements();
            
            StringBuilder elementName = new StringBuilder();
            for (int i =0;i<elements.length;i++){
            	elementName.append(elements[i].getName());
            }
            String elementNamestr = elementName.toString();
            
            AgentLog.info("header.getName() = " + header.getName() + ",elements = " + elementNamestr);

            // The agent's own marker header: clear the recorded host and URL and reject the line
            if(this instanceof ProcessHeaderState && header.getName().equalsIgnoreCase("Tingyun_Process")){
                AgentLog.info("HTTP_HEADER = Tingyun_Process is filter");
                getContext().getData().setHost("");
                getContext().getData().setUrlValue("");

                getContext().getData().toString();
                return false;
            }

            // Only the first Content-Length is kept; later ones match no branch and are ignored.
            // "Content-Length: 42" stores 42, "-1" rejects the line, and "abc" throws
            // NumberFormatException, also rejecting it.
            if (!contentLengthFound && header.getName().equalsIgnoreCase("content-length")) {
                int len =  Integer.parseInt(header.getValue());
                if (len<0){
                    return false;
                }
                contentLength = len;
                contentLengthFound = true;
                AgentLog.debug(AgentLog.TAG, "content-length:" + contentLength);
            } else if (header.getName().equalsIgnoreCase("transfer-encoding")) {
                // Each Transfer-Encoding line overwrites the flag, so the last one wins; "gzip,
                // chunked" compares the whole value and yields false.
                chunked = header.getValue().equalsIgnoreCase("chunked");
                AgentLog.debug(AgentLog.TAG, "transfer-encoding:" + chunked);
            } else if (!hostFound && header.getName().equalsIgnoreCase("host")) {
                String host = header.getValue();
                // A null value leaves hostFound false, so a later Host line can still supply the
                // host.
                if (host != null) {
                	hostFound = true;
                    getContext().setHost(host);
                }
                
                AgentLog.debug(AgentLog.TAG, "host:" + host);
            }
        }catch (ParseException e){
            AgentLog.debug(AgentLog.TAG, "exception:" + e.getMessage());
            AgentLog.debug(AgentLog.TAG, "exception:" + e.getStackTrace());
            return false;
        }catch (NumberFormatException e){
            AgentLog.debug(AgentLog.TAG, "exception:" + e.getMessage());
            AgentLog.debug(AgentLog.TAG, "exception:" + e.getStackTrace());
            return false;
        }

        // Headers other than those above are accepted without change.
        return true;
    }


    public boolean hasContentLength() {
        // Check this before trusting getContentLength, which returns 0 when no header was seen.
        return contentLengthFound;
    }

    public int getContentLength() {
        return contentLength;
    }

    @Override
    protected int getMinBufferSize() {
        return 100;
    }

    @Override
    protected int getMaxBufferSize() {
        return BUFFER_SIZE;
    }

    public boolean isChunked() {
        return chunked;
    }
}
