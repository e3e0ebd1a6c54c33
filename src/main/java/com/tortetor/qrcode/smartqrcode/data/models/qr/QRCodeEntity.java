/*
 * Models one saved QR code record for greenDAO: a key, type, title, creation value and favorite
 * flag, plus ten optional links to detail records (contact, email, event, location, message,
 * product, telephone, text, URL, Wi-Fi). Each link is stored as a foreign-key id and a cached
 * object loaded on demand through the attached DaoSession. The session must be attached with
 * __setDaoSession before any link getter or delete, refresh or update runs; otherwise those calls
 * throw DaoException. Setting a linked object rewrites its id and cache key together. Setting only
 * an id leaves the cached object until the next getter sees the key change.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

import org.greenrobot.greendao.DaoException;

public class QRCodeEntity {

    /**
     * Leaves type and title as non-null empty strings, favorite false, and every id and link null;
     * the object stays detached until a session is attached.
     */
    public QRCodeEntity() {
    }

    /**
     * Primary key of the stored row; null while the record has no key yet.
     */
    private Long id;

    /**
     * These defaults apply only to the no-arg constructor; the full constructor overwrites them
     * with whatever it is given, null included.
     */
    private String type = "";
    private String title = "";

    private Long created;

    private boolean favorite = false;

    /**
     * Each link has two fields: the cached object and its id. Only the ids are taken by the full
     * constructor, so an object built from stored values starts with every cache empty.
     */
    private QRContact qrContact;
    private Long qrContactId;

    private QREmail qrEmail;
    private Long qrEmailId;

    private QREvent qrEvent;
    private Long qrEventId;

    private QRLocation qrLocation;
    private Long qrLocationId;

    private QRMessage qrMessage;
    private Long qrMessageId;

    private QRProduct qrProduct;
    private Long qrProductId;

    private QRTelephone qrTelephone;
    private Long qrTelephoneId;

    private QRText qrText;
    private Long qrTextId;

    private QRUrl qrUrl;
    private Long qrUrlId;

    private QRWifi qrWifi;
    private Long qrWifiId;

    /**
     * Transient, so Java serialization skips them and a deserialized copy is detached. When null,
     * every link getter and delete, refresh and update throws DaoException.
     */
    private transient DaoSession daoSession;
    private transient QRCodeEntityDao myDao;

    /**
     * Each resolvedKey field holds the id its cached object was loaded or set with. Null means
     * nothing has been resolved yet, so the getter goes to the DAO.
     */
    private transient Long qrContact__resolvedKey;
    private transient Long qrEmail__resolvedKey;
    private transient Long qrEvent__resolvedKey;
    private transient Long qrLocation__resolvedKey;
    private transient Long qrMessage__resolvedKey;
    private transient Long qrProduct__resolvedKey;
    private transient Long qrTelephone__resolvedKey;
    private transient Long qrText__resolvedKey;
    private transient Long qrUrl__resolvedKey;
    private transient Long qrWifi__resolvedKey;

    /**
     * Sets ids only; the link caches and resolved keys stay null, so each link is read from the
     * database on its first getter call.
     */
    public QRCodeEntity(Long id, String type, String title, Long created, boolean favorite, Long qrContactId,
            Long qrEmailId, Long qrEventId, Long qrLocationId, Long qrMessageId, Long qrProductId,
            Long qrTelephoneId, Long qrTextId, Long qrUrlId, Long qrWifiId) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.created = created;
        this.favorite = favorite;
        this.qrContactId = qrContactId;
        this.qrEmailId = qrEmailId;
        this.qrEventId = qrEventId;
        this.qrLocationId = qrLocationId;
        this.qrMessageId = qrMessageId;
        this.qrProductId = qrProductId;
        this.qrTelephoneId = qrTelephoneId;
        this.qrTextId = qrTextId;
        this.qrUrlId = qrUrlId;
        this.qrWifiId = qrWifiId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getCreated() {
        return this.created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    /**
     * Returns the primitive field boxed, so the result is never null.
     */
    public Boolean getFavorite() {
        return this.favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /** To-one relationship, resolved on first access. */
    public QRContact getQrContact() {
        // Reads the id once into a local so that the comparison, the load and the recorded key all
        // use the same value even if another thread changes the id meanwhile.
        Long __key = this.qrContactId;
        // Reloads when nothing has been resolved or the id changed since the last resolve.
        // Example: after loading contact 5, setQrContactId(7) gives resolvedKey 5, which differs
        // from key 7, so record 7 is loaded.
        if (qrContact__resolvedKey == null
                || !qrContact__resolvedKey.equals(__key)) {
            // Copies the field to a local so the null check and the DAO lookup use the same
            // session reference.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            QRContactDao targetDao = daoSession.getQRContactDao();
            // The load runs outside the lock; only the assignment of object and key is
            // synchronized, so readers never see one updated without the other.
            QRContact qrContactNew = targetDao.load(__key);
            synchronized (this) {
                qrContact = qrContactNew;
                qrContact__resolvedKey = __key;
            }
        }
        // Returns the cached object, which is whatever the last load or setter stored and may be
        // null.
        return qrContact;
    }

    public void setQrContact(QRContact qrContact) {
        synchronized (this) {
            this.qrContact = qrContact;
            // A null argument clears the id. Otherwise the id is taken from the given object, so
            // an object without its own id also leaves this link's id null.
            qrContactId = qrContact == null ? null : qrContact.getId();
            // Recording the new id as resolved lets the next getter return this object directly,
            // without a database read, when the id is non-null.
            qrContact__resolvedKey = qrContactId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public QREmail getQrEmail() {
        // Same lazy-load and cache-key pattern as getQrContact, using the email DAO.
        Long __key = this.qrEmailId;
        if (qrEmail__resolvedKey == null
                || !qrEmail__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            QREmailDao targetDao = daoSession.getQREmailDao();
            QREmail qrEmailNew = targetDao.load(__key);
            synchronized (this) {
                qrEmail = qrEmailNew;
                qrEmail__resolvedKey = __key;
            }
        }
        return qrEmail;
    }

    /**
     * Keeps qrEmailId and its resolved key in step with the object, as setQrContact does.
     */
    public void setQrEmail(QREmail qrEmail) {
        synchronized (this) {
            this.qrEmail = qrEmail;
            qrEmailId = qrEmail == null ? null : qrEmail.getId();
            qrEmail__resolvedKey = qrEmailId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public QREvent getQrEvent() {
        // Same lazy pattern with the event DAO; throws DaoException when detached and the key has
        // changed.
        Long __key = this.qrEventId;
        if (qrEvent__resolvedKey == null
                || !qrEvent__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            QREventDao targetDao = daoSession.getQREventDao();
            QREvent qrEventNew = targetDao.load(__key);
            synchronized (this) {
                qrEvent = qrEventNew;
                qrEvent__resolvedKey = __key;
            }
        }
        return qrEvent;
    }

    public void setQrEvent(QREvent qrEvent) {
        synchronized (this) {
            this.qrEvent = qrEvent;
            qrEventId = qrEvent == null ? null : qrEvent.getId();
            qrEvent__resolvedKey = qrEventId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public QRLocation getQrLocation() {
        // Same lazy pattern with the location DAO.
        Long __key = this.qrLocationId;
        if (qrLocation__resolvedKey == null
                || !qrLocation__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            QRLocationDao targetDao = daoSession.getQRLocationDao();
            QRLocation qrLocationNew = targetDao.load(__key);
            synchronized (this) {
                qrLocation = qrLocationNew;
                qrLocation__resolvedKey = __key;
            }
        }
        return qrLocation;
    }

    public void setQrLocation(QRLocation qrLocation) {
        synchronized (this) {
            this.qrLocation = qrLocation;
            qrLocationId = qrLocation == null ? null : qrLocation.getId();
            qrLocation__resolvedKey = qrLocationId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public QRMessage getQrMessage() {
        // Same lazy pattern with the message DAO.
        Long __key = this.qrMessageId;
        if (qrMessage__resolvedKey == null
                || !qrMessage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            QRMessageDao targetDao = daoSession.getQRMessageDao();
            QRMessage qrMessageNew = targetDao.load(__key);
            synchronized (this) {
                qrMessage = qrMessageNew;
                qrMessage__resolvedKey = __key;
            }
        }
        return qrMessage;
    }

    public void setQrMessage(QRMessage qrMessage) {
        synchronized (this) {
            this.qrMessage = qrMessage;
            qrMessageId = qrMessage == null ? null : qrMessage.getId();
            qrMessage__resolvedKey = qrMessageId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public QRProduct getQrProduct() {
        // Same lazy pattern with the product DAO.
        Long __key = this.qrProductId;
        if (qrProduct__resolvedKey == null
                || !qrProduct__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            QRProductDao targetDao = daoSession.getQRProductDao();
            QRProduct qrProductNew = targetDao.load(__key);
            synchronized (this) {
                qrProduct = qrProductNew;
                qrProduct__resolvedKey = __key;
            }
        }
        return qrProduct;
    }

    public void setQrProduct(QRProduct qrProduct) {
        synchronized (this) {
            this.qrProduct = qrProduct;
            qrProductId = qrProduct == null ? null : qrProduct.getId();
            qrProduct__resolvedKey = qrProductId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public QRTelephone getQrTelephone() {
        // Same lazy pattern with the telephone DAO.
        Long __key = this.qrTelephoneId;
        if (qrTelephone__resolvedKey == null
                || !qrTelephone__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            QRTelephoneDao targetDao = daoSession.getQRTelephoneDao();
            QRTelephone qrTelephoneNew = targetDao.load(__key);
            synchronized (this) {
                qrTelephone = qrTelephoneNew;
                qrTelephone__resolvedKey = __key;
            }
        }
        return qrTelephone;
    }

    public void setQrTelephone(QRTelephone qrTelephone) {
        synchronized (this) {
            this.qrTelephone = qrTelephone;
            qrTelephoneId = qrTelephone == null ? null : qrTelephone.getId();
            qrTelephone__resolvedKey = qrTelephoneId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public QRText getQrText() {
        // Same lazy pattern with the text DAO.
        Long __key = this.qrTextId;
        if (qrText__resolvedKey == null
                || !qrText__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            QRTextDao targetDao = daoSession.getQRTextDao();
            QRText qrTextNew = targetDao.load(__key);
            synchronized (this) {
                qrText = qrTextNew;
                qrText__resolvedKey = __key;
            }
        }
        return qrText;
    }

    public void setQrText(QRText qrText) {
        synchronized (this) {
            this.qrText = qrText;
            qrTextId = qrText == null ? null : qrText.getId();
            qrText__resolvedKey = qrTextId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public QRUrl getQrUrl() {
        // Same lazy pattern with the URL DAO.
        Long __key = this.qrUrlId;
        if (qrUrl__resolvedKey == null
                || !qrUrl__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            QRUrlDao targetDao = daoSession.getQRUrlDao();
            QRUrl qrUrlNew = targetDao.load(__key);
            synchronized (this) {
                qrUrl = qrUrlNew;
                qrUrl__resolvedKey = __key;
            }
        }
        return qrUrl;
    }

    public void setQrUrl(QRUrl qrUrl) {
        synchronized (this) {
            this.qrUrl = qrUrl;
            qrUrlId = qrUrl == null ? null : qrUrl.getId();
            qrUrl__resolvedKey = qrUrlId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public QRWifi getQrWifi() {
        // Same lazy pattern with the Wi-Fi DAO.
        Long __key = this.qrWifiId;
        if (qrWifi__resolvedKey == null
                || !qrWifi__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            QRWifiDao targetDao = daoSession.getQRWifiDao();
            QRWifi qrWifiNew = targetDao.load(__key);
            synchronized (this) {
                qrWifi = qrWifiNew;
                qrWifi__resolvedKey = __key;
            }
        }
        return qrWifi;
    }

    /**
     * As the other link setters do, passing null clears both the Wi-Fi id and its resolved key.
     */
    public void setQrWifi(QRWifi qrWifi) {
        synchronized (this) {
            this.qrWifi = qrWifi;
            qrWifiId = qrWifi == null ? null : qrWifi.getId();
            qrWifi__resolvedKey = qrWifiId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Checks the entity's own DAO rather than the session; both are set together in
        // __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Deletes only this record's row; the linked detail records are not touched here.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites this object's persisted fields with the stored row, so unsaved changes are
        // lost.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values, including all ten link ids, to the existing row.
        myDao.update(this);
    }

    /**
     * Attaches the entity to a session, or detaches it when given null. Either way, the session
     * and the entity DAO change together.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing myDao with the session makes delete, refresh and update fail, just as the link
        // getters do once the session is gone.
        myDao = daoSession != null ? daoSession.getQRCodeEntityDao() : null;
    }

    /**
     * The id getters return the raw foreign key and never touch the database, so they also work on
     * a detached entity.
     */
    public Long getQrContactId() {
        return qrContactId;
    }

    public Long getQrEmailId() {
        return qrEmailId;
    }

    public Long getQrEventId() {
        return qrEventId;
    }

    public Long getQrLocationId() {
        return qrLocationId;
    }

    public Long getQrMessageId() {
        return qrMessageId;
    }

    public Long getQrProductId() {
        return qrProductId;
    }

    public Long getQrTelephoneId() {
        return qrTelephoneId;
    }

    public Long getQrTextId() {
        return qrTextId;
    }

    public Long getQrUrlId() {
        return qrUrlId;
    }

    public Long getQrWifiId() {
        return qrWifiId;
    }

    /**
     * The id setters change only the key. The cached object is kept until the matching getter
     * notices the mismatch and reloads, which needs an attached session.
     */
    public void setQrContactId(Long qrContactId) {
        this.qrContactId = qrContactId;
    }

    public void setQrEmailId(Long qrEmailId) {
        this.qrEmailId = qrEmailId;
    }

    public void setQrEventId(Long qrEventId) {
        this.qrEventId = qrEventId;
    }

    public void setQrLocationId(Long qrLocationId) {
        this.qrLocationId = qrLocationId;
    }

    public void setQrMessageId(Long qrMessageId) {
        this.qrMessageId = qrMessageId;
    }

    public void setQrProductId(Long qrProductId) {
        this.qrProductId = qrProductId;
    }

    public void setQrTelephoneId(Long qrTelephoneId) {
        this.qrTelephoneId = qrTelephoneId;
    }

    /**
     * Changing this id while detached makes a later getQrText throw DaoException rather than
     * return the old cached text.
     */
    public void setQrTextId(Long qrTextId) {
        this.qrTextId = qrTextId;
    }

    public void setQrUrlId(Long qrUrlId) {
        this.qrUrlId = qrUrlId;
    }

    public void setQrWifiId(Long qrWifiId) {
        this.qrWifiId = qrWifiId;
    }

    /**
     * Gives the same value as getFavorite; both exist side by side.
     */
    public Boolean isFavorite() {
        return favorite;
    }

    /**
     * Overloads the primitive setter: a Boolean object argument chooses this method, a primitive
     * chooses setFavorite(boolean). A null argument throws NullPointerException when it is
     * unboxed.
     */
    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

}
