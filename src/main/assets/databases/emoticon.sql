-- Source of emoticon.db (EmoticonDbHelper, schema version 1):
--   sqlite3 src/main/assets/databases/emoticon.db < src/main/assets/databases/emoticon.sql
-- Categories: 1 people, 2 nature, 3 food, 4 sport, 5 cars, 6 electronics, 7 symbols, 8 flags.
PRAGMA user_version = 1;
CREATE TABLE emoticon (_id INTEGER PRIMARY KEY AUTOINCREMENT, unicode TEXT NOT NULL, category INTEGER NOT NULL);
INSERT INTO emoticon (unicode, category) VALUES
  (char(0x1F600), 1), (char(0x1F602), 1), (char(0x1F60D), 1),
  (char(0x1F436), 2), (char(0x1F338), 2), (char(0x1F332), 2),
  (char(0x1F34E), 3), (char(0x1F355), 3), (char(0x1F369), 3),
  (char(0x26BD), 4), (char(0x1F3C0), 4), (char(0x1F3BE), 4),
  (char(0x1F697), 5), (char(0x1F695), 5), (char(0x1F68C), 5),
  (char(0x1F4F1), 6), (char(0x1F4BB), 6), (char(0x1F4F7), 6),
  (char(0x2764), 7), (char(0x2705), 7), (char(0x1F4AF), 7),
  (char(0x1F1FB, 0x1F1F3), 8), (char(0x1F1FA, 0x1F1F8), 8), (char(0x1F1EF, 0x1F1F5), 8);
