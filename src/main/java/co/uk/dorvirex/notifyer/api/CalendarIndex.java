package co.uk.dorvirex.notifyer.api;

/**
 * The calendar icon index and its daily alarm; served by DailyAlarmScheduler.
 */
public interface CalendarIndex {

    int getIndex();

    void increment();
}
