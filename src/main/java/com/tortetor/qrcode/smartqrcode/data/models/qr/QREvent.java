/*
 * Plain entity for one QREVENT row: a nullable key, six text fields, two long values and a flag,
 * moved in and out of the database by QREventDao. Text fields start as "" on objects made with the
 * no-arg constructor, while the primitives default to 0 and false.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

/**
 * Row of QREVENT, linked from QRCodeEntity. Text fields start as "" so that readers can call
 * isEmpty() on a field the parser left unset.
 */
public class QREvent {

    /**
     * Null until QREventDao inserts the row and writes the generated id back.
     */
    private Long id;
    /**
     * A NULL column read by the DAO replaces this default with null, so readers cannot rely on ""
     * after a load.
     */
    private String raw_data = "";
    private String title = "";
    private String location = "";
    private String url = "";
    private String description = "";
    private String organizer = "";
    /**
     * Primitive, so never null: an event whose start was never set is stored as 0 in a NOT NULL
     * column.
     */
    private long start;
    private long end;
    /**
     * Stored as 1 or 0 and read back as true for any nonzero value.
     */
    private boolean startAllDay;

    public QREvent() {
    }

    /**
     * Parameter order matches QREVENT's column order, because QREventDao passes cursor columns 0
     * to 9 in sequence.
     */
    public QREvent(Long id, String raw_data, String title, String location, String url, String description, String organizer, long start, long end, boolean startAllDay) {
        this.id = id;
        this.raw_data = raw_data;
        this.title = title;
        this.location = location;
        this.url = url;
        this.description = description;
        this.organizer = organizer;
        this.start = start;
        this.end = end;
        this.startAllDay = startAllDay;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRaw_data() {
        return this.raw_data;
    }

    public void setRaw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrganizer() {
        return this.organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public long getStart() {
        return this.start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return this.end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public boolean isStartAllDay() {
        return this.startAllDay;
    }

    public void setStartAllDay(boolean startAllDay) {
        this.startAllDay = startAllDay;
    }

}
