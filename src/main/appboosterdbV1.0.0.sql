-- The database the app ships in src/main/assets (DatabaseApp copies it on first start).
-- Make it with the sqlite3 CLI, from the project root:
--   rm -f src/main/assets/appboosterdbV1.0.0.db
--   sqlite3 src/main/assets/appboosterdbV1.0.0.db < src/main/appboosterdbV1.0.0.sql
-- Tables and identity hash as DatabaseApp_Impl creates and validates them. user_version stays 0,
-- so Room validates this schema on the first open and then sets the version to 3.
CREATE TABLE IF NOT EXISTS `UserEntity` (`name` TEXT, `avatar` TEXT, `id` TEXT NOT NULL, `email` TEXT, `birthDay` TEXT, `phone` TEXT, `address` TEXT, `sex` INTEGER, `token` TEXT, `activeCoin` REAL, `bonusCoin` REAL, `idSubChannel` TEXT, `codeRole` INTEGER, `subPerday` INTEGER, `acceptPolicy` INTEGER NOT NULL, `referral` TEXT, `shareCode` TEXT, `isReceiveCoinDay` INTEGER, `isReceiveCoinLuckyDay` INTEGER, `isNotify` INTEGER, `isAuto` INTEGER, `isBlocked` INTEGER, `tokenApp` INTEGER, `punishCount` INTEGER, `lastseen` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `InternetEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT);
CREATE TABLE IF NOT EXISTS `AppInstallHistoryEntity` (`idCampaign` TEXT NOT NULL, `sstCheck` INTEGER, `sttReward` INTEGER, `sttRate` INTEGER, PRIMARY KEY(`idCampaign`));
CREATE TABLE IF NOT EXISTS `Capche` (`id` INTEGER NOT NULL, `question` TEXT, `answer` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3bc64c28e71d72ea65642c930d3f7c0e');

-- The captcha questions the install and open-app rewards ask: 60 small sums, differences and
-- products, shown as "<question> = ?" with an integer answer.
WITH RECURSIVE n(i, a, b) AS (
    SELECT 1, 9, 12
    UNION ALL
    SELECT i + 1, (i * 7) % 19 + 2, (i * 11) % 9 + 1 FROM n WHERE i < 60
)
INSERT INTO `Capche` (`id`, `question`, `answer`)
SELECT i,
       CASE i % 3 WHEN 0 THEN a || ' + ' || b WHEN 1 THEN (a + b) || ' - ' || b ELSE a || ' x ' || b END,
       CASE i % 3 WHEN 0 THEN a + b WHEN 1 THEN a ELSE a * b END
FROM n;
